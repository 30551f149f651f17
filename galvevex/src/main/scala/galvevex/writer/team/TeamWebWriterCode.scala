package galvevex.writer.team

import java.io.File

import com.iteration3.Smile
import com.quamevex.gompadomain.commandset.team.{MapTeamUserGroupRoleCommand, MapTeamUserRoleCommand, TeamCommandSet}
import galvevex.GalveVexObject.getElementAt

import scala.io.Source
import scala.util.Failure
import scala.collection.mutable

object TeamWebWriterCode extends TeamWebWriterTrait {

    /**
     * Reads the uploaded file (first line is a header) and maps each line's role to the team,
     * either for a user group or for a user. Lines whose mapping fails are returned as rejected.
     */
    override def importTeamDetails = ImportTeamDetailsAction { (request, input) =>
        import input._
        case class Mapping( netName: String, role: String, ug: Option[String], user: Option[String], maxQSize: Option[Int]){}
        // Role and name are the first two fields; a line with fewer than two fields is rejected
        // before it gets here.
        def toMapping( fieldList: List[String]): Mapping = Mapping(
            fieldList.head,
            fieldList(1),
            getElementAt( fieldList, 2),
            getElementAt( fieldList, 3),
            getElementAt( fieldList, 4).map(_.toInt)
        )

        val teamDataList = fromFile.map{ filePart =>
            val fileName = filePart.filename
            // keep only the last path segment so the upload stays inside /tmp
            val tmpFile = new File(s"/tmp/${java.util.UUID.randomUUID}-${new File(fileName).getName}")
            filePart.ref.moveTo(tmpFile)
            // toList reads every line before the temporary file is deleted below.
            val source = Source.fromFile(tmpFile)
            val lines = try source.getLines.toList finally source.close()
            tmpFile.delete
            lines
        }.getOrElse( List.empty[String])

        val rejectedList = mutable.ListBuffer.empty[String]

        // The header line is dropped with tail, so this guard keeps tail from throwing when no
        // file was uploaded.
        if( teamDataList.nonEmpty) {
            for(
                line <- teamDataList.tail
                ; elems = line.split(",").map(e=>e.trim).toList
                if( elems.exists(_.nonEmpty))
            ) if( elems.size < 2) rejectedList += line else {
                val mapping = toMapping(elems)
                // A user group takes precedence when both are given; a line with neither is
                // neither mapped nor rejected.
                if( mapping.ug.isDefined) {
                    Smile.grab[TeamCommandSet].mapTeamUserGroupRoleNow(
                        new MapTeamUserGroupRoleCommand.Input(
                            mapping.ug.get, mapping.role, teamCode, mapping.maxQSize.getOrElse(0)
                        )
                    ) match {
                        // Only a Failure counts as a rejection; any other result is accepted.
                        case _: Failure[_] =>
                            rejectedList += s"${mapping.role} -> ${mapping.ug.get}"
                        case _ =>
                    }
                } else if( mapping.user.isDefined) {
                    Smile.grab[TeamCommandSet].mapTeamUserRoleNow(
                        new MapTeamUserRoleCommand.Input(
                            mapping.user.get, mapping.role, teamCode, mapping.maxQSize.getOrElse(0)
                        )
                    ) match {
                        case _: Failure[_] =>
                            rejectedList += s"${mapping.role} -> ${mapping.user.get}"
                        case _ =>
                    }
                }
            }
        }

        ImportTeamDetailsAction.Output( rejectedList.toList)
    }
}
