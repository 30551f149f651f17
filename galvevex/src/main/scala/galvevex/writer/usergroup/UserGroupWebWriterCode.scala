/*
 * Two upload actions each read the lines of an optional uploaded file, skip the header, and send
 * one UserGroupCommandSet command per entry, gathering failures as text instead of stopping. The
 * first creates a group from the first two comma fields of each row. The second maps the user
 * before a tab to every comma-listed group after it. Each returns a success count and the
 * rejection messages.
 */
package galvevex.writer.usergroup

import java.io.File
import java.util.UUID

import com.iteration3.Smile
import com.quamevex.gompadomain.commandset.usergroup.{AddUserToUserGroupCommand, CreateUserGroupCommand, UserGroupCommandSet}

import scala.collection.mutable.ListBuffer
import scala.io.Source
import scala.util.{Failure, Success}

object UserGroupWebWriterCode extends UserGroupWebWriterTrait {

  override def uploadUserGroupFile = UploadUserGroupFileAction { (request, input) =>
    val userGroupList = input.fromFile.map(tempFile => {
      // only the base name is kept so the upload stays inside /tmp
      val fileName = new File(tempFile.filename).getName
      // The random UUID prefix keeps two uploads with the same base name from overwriting each
      // other.
      val tmpFile = new File(s"/tmp/${UUID.randomUUID}-$fileName")
      tempFile.ref.moveTo(tmpFile)
      val source = Source.fromFile(tmpFile)
      // getLines is lazy, so toList must read everything before close; the file can then be
      // deleted safely.
      val lines = try source.getLines().toList finally source.close()
      tmpFile.delete()
      lines
    }).getOrElse(List.empty)
    val rejectedList = ListBuffer.empty[String]
    // the first line is a header row
    val addedList = userGroupList.drop(1).filter { line =>
      val fieldList = line.split(',').toList
      // A row with no comma is rejected and the rest of the upload goes on.
      if (fieldList.size < 2) {
        rejectedList += s"$line: expected two fields"
        false
      } else {
        // Extra fields are ignored, so "ops,Operations,x" uses only "ops" and "Operations"; "ops,"
        // splits to one field and is rejected above.
        val input = CreateUserGroupCommand.Input(fieldList.head, fieldList(1))
        Smile.grab[UserGroupCommandSet].createUserGroupNow(input) match {
          case Failure(ex) => rejectedList += s"${input.userGroupName}: ${ex.getMessage}"
            false
          case Success(ok) => true
        }
      }
    }
    UploadUserGroupFileAction.Output(
      noOfUserGroupsAdded = addedList.size,
      rejectedList = rejectedList.toList
    )
  }

  override def uploadAddUserToUserGroupFile = UploadAddUserToUserGroupFileAction { (request, input) =>
    val userUserGroupMapList = input.fromFile.map(tempFile => {
      // only the base name is kept so the upload stays inside /tmp
      val fileName = new File(tempFile.filename).getName
      val tmpFile = new File(s"/tmp/${UUID.randomUUID}-$fileName")
      tempFile.ref.moveTo(tmpFile)
      val source = Source.fromFile(tmpFile)
      val lines = try source.getLines().toList finally source.close()
      tmpFile.delete()
      lines
    }).getOrElse(List.empty)
    val rejectedList = ListBuffer.empty[String]
    val addedList = ListBuffer.empty[String]
    // the first line is a header row; each line is "userName<TAB>group1,group2,..."
    userUserGroupMapList.drop(1).foreach { line =>
      val fieldList = line.split('\t').toList
      // A row without a tab is recorded but not skipped; lift(1) then gives no groups, so no
      // command is sent.
      if (fieldList.size < 2) rejectedList += s"$line : no user group given"
      val userName = fieldList.head
      // For example, "alice\tadmins, ops" yields "admins" and "ops", giving two commands.
      val userGroupNameList = fieldList.lift(1).toList.flatMap(_.split(',').map(ug => ug.trim))
      userGroupNameList.foreach { userGroupName =>
        val input = AddUserToUserGroupCommand.Input(userName, userGroupName)
        Smile.grab[UserGroupCommandSet].addUserToUserGroupNow(input)  match {
          case Failure(ex) => rejectedList += s"${input.userName} -> ${input.userGroupName} : ${ex.getMessage}"
          // Counting pairs means one row can add several mappings.
          case Success(ok) => addedList += s"${input.userName} -> ${input.userGroupName}"
        }
      }
    }

    UploadAddUserToUserGroupFileAction.Output(
      noOfUserUserGroupsMapped = addedList.size,
      rejectedList = rejectedList.toList
    )
  }


}
