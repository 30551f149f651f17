/*
 * Turns an uploaded CSV file into bulk user commands. Each action moves the upload to a uniquely
 * named file under /tmp, reads every line, deletes the file, then runs one command per data line.
 * Adding builds an AddUserCommand input from each row, while deactivating uses only the first
 * column as the user name. Both return how many commands succeeded and a "name: message" entry for
 * each failure. With no file attached, the result is zero with no rejections.
 */
package galvevex.writer.user

import java.io.File
import java.util.UUID
import com.quamevex.gompadomain.commandset.user.DeactivateUserCommand.{Input => DeactivateUserInput}
import com.quamevex.gompadomain.commandset.user.AddUserCommand.{Input => AddUserInput}
import com.iteration3.Smile
import com.quamevex.gompadomain.commandset.user.UserCommandSet
import galvevex.GalveVexObject

import scala.collection.mutable.ListBuffer
import scala.io.Source
import scala.util.{Failure, Success}

object UserWebWriterCode extends UserWebWriterTrait {

  // The first line of the uploaded file is a header and is skipped
  override def uploadUserFile =
    UploadUserFileAction { (request, input) =>
      val userList =
        input.fromFile.map { tempFile =>
          val fileName = new File(tempFile.filename).getName
          // The random UUID prefix stops uploads with the same file name from overwriting each
          // other, and getName drops any directory part of the client's name.
          val tmpFile = new File("/tmp/" + UUID.randomUUID + "-" + fileName)
          tempFile.ref.moveTo(tmpFile)
          val source = Source.fromFile(tmpFile)
          // getLines is lazy, so toList reads every line before the finally closes the source,
          // even if reading fails.
          val lines = try source.getLines.toList finally source.close()
          tmpFile.delete()
          lines
        }.getOrElse(List())
      val rejectedList = ListBuffer[String]()
      val addedList =
        // The filter both runs the command and keeps only the successful rows. For example, a
        // header plus three rows with one failure gives noOfUsersAdded 2 and one rejection.
        userList.drop(1).filter { line =>
          // Columns are userName, password, emailId, title, firstName, lastName, mobile. The
          // optional title, lastName and mobile may be empty or, at the end, left out. A line
          // without five fields is rejected here, not in the match below.
          val fieldList = line.split(',').toList
          if (fieldList.size < 5) {
            rejectedList += (line + ": fewer than five fields")
            false
          } else {
            val input = new AddUserInput(
              userName = fieldList.head,
              password = fieldList(1),
              emailId = fieldList(2),
              title = GalveVexObject.getElementAt(fieldList, 3),
              firstName = fieldList(4),
              lastName = GalveVexObject.getElementAt(fieldList, 5),
              mobile = GalveVexObject.getElementAt(fieldList, 6)
            )
            Smile
              .grab[UserCommandSet]
              .addUserNow(input) match {
              case Success(_)  => true
              case Failure(ex) =>
                rejectedList += (input.userName + ": " + ex.getMessage)
                false
            }
          }
        }
      UploadUserFileAction.Output(
        noOfUsersAdded = addedList.size,
        rejectedList = rejectedList.toList
      )
    }

  def uploadDeActivateUserFile =
    UploadDeActivateUserFileAction { (request, input) =>
      val userList =
        input.fromFile.map { tempFile =>
          val fileName = new File(tempFile.filename).getName
          val tmpFile = new File("/tmp/" + UUID.randomUUID + "-" + fileName)
          tempFile.ref.moveTo(tmpFile)
          val source = Source.fromFile(tmpFile)
          val lines = try source.getLines.toList finally source.close()
          tmpFile.delete()
          lines
        }.getOrElse(List())
      val rejectedList = ListBuffer[String]()
      val deactivatedList =
        userList.drop(1).filter { line =>
          val fieldList = line.split(',').toList
          // Only the first column is read, and any other columns are ignored.
          val input = new DeactivateUserInput(
            userName = fieldList.head
          )
          Smile
            .grab[UserCommandSet]
            .deactivateUserNow(input) match {
            case Success(_)  => true
            case Failure(ex) =>
              rejectedList += (input.userName + ": " + ex.getMessage)
              false
          }
        }
      UploadDeActivateUserFileAction.Output(
        noOfUsersDeactivated = deactivatedList.size,
        rejectedList = rejectedList.toList
      )
    }

}
