/*
 * Wraps each team read or write call to the backend in a function for the UI, and routes the reply
 * to the right place. Each function builds the backend `Input` from its arguments, starts the
 * call, and registers an `onSuccess` handler on the `(_, Either)` result. A `Right` result is
 * published on `TeamBus`, written into a caller-supplied `Store`, shown as a toast, or used to
 * start another read from this object so the view refreshes. Every `Left` goes to
 * `handleErrorMessage`. A future that itself fails reaches neither case, and the object keeps no
 * state of its own.
 */
package com.quamevex.gompaapp.actions

import com.iteration3.solbenor.util.Toastr
import com.iteration3.solbenor._
import com.quamevex.gompaapp.bus.TeamBus
import com.quamevex.gompaapp.data._
import com.quamevex.gompaapp.service.teamreader.{GetFlowTaskListForTeam, GetNetNameListForTeam, GetRoleListForTeam, GetRoleListForTeamNet, GetSubTeamListForTeam, GetTeamDetails, GetUserGroupRoleListForTeam, GetUserRoleListForTeam, TeamReaderBackend, VerifyTeamMappings}
import com.quamevex.gompaapp.service.teamwriter.{AddSubTeam, CreateTeam, ImportTeamDetails, MapTeamNet, MapTeamUserGroupRole, MapTeamUserRole, RemoveSubTeam, RemoveTeam, RemoveTeamNet, RemoveTeamUserGroupRoleMap, RemoveTeamUserRoleMap, TeamWriterBackend, UpdateMaxQSizeForTeamUserGroupRole, UpdateMaxQSizeForTeamUserRole}
import com.quamevex.gompaapp.store.Store
import org.scalajs.dom.raw.File
import solbenor.com.quamevex.gompa.data.Team

import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js
import scala.scalajs.js.JSConverters._

/**
 * This file contains actions for both TeamReader and TeamWriter
 * For both success and failure scenarios
 */
object TeamActionsCode {

  /**
   * GetTeamDetails(teamCode: String)
   */
  def getTeamDetails = (teamCode: String) => {
    // Fetches one team. Besides UI callers, `mapTeamNet` and `removeTeamNet` call it after a
    // successful write so listeners receive fresh details.
    TeamReaderBackend
      .getTeamDetails(
        input = GetTeamDetails.Input(teamCode = teamCode)
      )
      .onSuccess {
        case (_, Right(output)) =>
          // The typed output is turned into JSON and then into `TeamData`, so the bus gets the
          // front-end data shape rather than the backend output type.
          TeamBus.emitTeamDetailsLoaded(TeamData.fromDynamic(output.toJson))
        case (_, Left(error)) => handleErrorMessage(error)
      }
  }

  /**
   * CreateTeam(createTeamForm: CreateTeamForm)
   */
  def createTeam = (createTeamForm: CreateTeamForm) => {
    // The backend `Input` is made by round-tripping the form through JSON. The form's JSON field
    // names must therefore match what `CreateTeam.Input.fromJson` expects.
    val input = CreateTeam.Input.fromJson(createTeamForm.toJson)
    TeamWriterBackend.createTeam(input).onSuccess {
      case (_, Right(_)) =>
        // The backend's success value is ignored. The event carries the team code and flow name
        // taken from the submitted form.
        TeamBus.emitTeamCreated(createTeamForm.teamCode, createTeamForm.fqFlowName)
      case (_, Left(error)) => handleErrorMessage(error)
    }
  }

  /**
   * RemoveTeam(teamId: String)
   */
  def removeTeam = (teamId: String) => {
    TeamWriterBackend
      .removeTeam(input = RemoveTeam.Input(teamId = teamId))
      .onSuccess {
        // The removed event repeats the `teamId` that was sent, so listeners can drop that entry
        // without reloading.
        case (_, Right(_)) => TeamBus.emitTeamRemoved(teamId)
        case (_, Left(error)) => handleErrorMessage(error)
      }
  }

  /**
   * GetAllTeamList()
   */
  def getAllTeamList = () => {
    TeamReaderBackend.getAllTeamList().onSuccess {
      case (_, Right(outputList)) =>
        // Each `Team` is converted through JSON into a `TeamGrid` row. The Scala list becomes a
        // `js.Array` for JavaScript-side consumers. An empty reply emits an empty array.
        TeamBus.emitAllTeamListLoaded(
          outputList.map(
            (team: Team) =>
              TeamGrid.fromDynamic(team.toJson)
          ).toJSArray
        )
      case (_, Left(error)) => handleErrorMessage(error)
    }
  }

  /**
   * GetUserRoleList(teamCode: String)
   */
  def getUserRoleListForTeam = (teamCode: String) => {
    // Loads the user-role rows for a team. The update handler for the user-role queue size calls
    // it again to refresh the list.
    TeamReaderBackend.getUserRoleListForTeam(
      input = GetUserRoleListForTeam.Input(teamCode = teamCode)
    ).onSuccess {
      case (_, Right(outputList)) =>
        TeamBus.emitUserRoleListForTeamLoaded(
          outputList.map(output => UserRoleGridForTeam.fromDynamic(output.toJson)).toJSArray
        )
      case (_, Left(error)) => handleErrorMessage(error)
    }
  }

  /**
   * GetUserGroupRoleListForTeam(teamCode: String)
   */
  def getUserGroupRoleListForTeam = (teamCode: String) => {
    TeamReaderBackend.getUserGroupRoleListForTeam(
      input = GetUserGroupRoleListForTeam.Input(teamCode = teamCode)
    ).onSuccess {
      case (_, Right(outputList)) =>
        TeamBus.emitUserGroupRoleListForTeamLoaded(
          outputList.map(output => UserGroupRoleGridForTeam.fromDynamic(output.toJson)).toJSArray
        )
      case (_, Left(error)) => handleErrorMessage(error)
    }
  }

  /**
   * MapTeamUserRole(teamCode: String, role: String, userName: String, maxQSize: Int)
   */
  def mapTeamUserRole = (teamCode: String, role: String, userName: String, maxQSize: Int) => {
    // The mapped event echoes the request's own team, user, role and `maxQSize` values, not
    // anything returned by the backend.
    TeamWriterBackend.mapTeamUserRole(
      input = MapTeamUserRole.Input(
        userName = userName,
        role = role,
        teamCode = teamCode,
        maxQSize = maxQSize
      )
    ).onSuccess {
      case (_, Right(_)) => TeamBus.emitTeamUserRoleMapped(teamCode, userName, role, maxQSize)
      case (_, Left(error)) => handleErrorMessage(error)
    }
  }

  /**
   * UpdateMaxQSizeForTeamUserRole(teamCode: String, teamUserRoleId: String, maxQSize: Int)
   */
  def updateMaxQSizeForTeamUserRole = (teamCode: String, teamUserRoleId: String, maxQSize: Int) => {
    TeamWriterBackend.updateMaxQSizeForTeamUserRole(
      input = UpdateMaxQSizeForTeamUserRole.Input(
        teamCode = teamCode,
        teamUserRoleId = teamUserRoleId,
        maxQSize = maxQSize
      )
    ).onSuccess {
      // Instead of emitting an update event, this re-fetches the whole user-role list. The new
      // rows then reach the bus through `getUserRoleListForTeam`'s own handler. A failure of that
      // second call is reported separately through `handleErrorMessage`.
      case (_, Right(_)) =>
        // reload the list to show the updated size
        getUserRoleListForTeam(teamCode)
      case (_, Left(error)) => handleErrorMessage(error)
    }
  }

  /**
   * RemoveTeamUserRoleMap(teamUserRoleId: String)
   */
  def removeTeamUserRoleMap = (teamUserRoleId: String) => {
    TeamWriterBackend.removeTeamUserRoleMap(
      input = RemoveTeamUserRoleMap.Input(teamUserRoleId = teamUserRoleId)
    ).onSuccess {
      // The event carries only the mapping id. Listeners must find the row by that id.
      case (_, Right(_)) => TeamBus.emitTeamUserRoleMapRemoved(teamUserRoleId)
      case (_, Left(error)) => handleErrorMessage(error)
    }
  }

  /**
   * MapTeamUserGroupRole(teamCode: String, role: String, userGroupName: String, maxQSize: Int)
   */
  def mapTeamUserGroupRole = (teamCode: String, role: String, userGroupName: String, maxQSize: Int) => {
    TeamWriterBackend.mapTeamUserGroupRole(
      input = MapTeamUserGroupRole.Input(
        userGroupName = userGroupName,
        role = role,
        teamCode = teamCode,
        maxQSize = maxQSize
      )
    ).onSuccess {
      // Mirrors `mapTeamUserRole`, but for a user group: the event repeats the request values.
      case (_, Right(_)) => TeamBus.emitTeamUserGroupRoleMapped(teamCode, userGroupName, role, maxQSize)
      case (_, Left(error)) => handleErrorMessage(error)
    }
  }

  /**
   * UpdateMaxQSizeForTeamUserGroupRole(teamCode: String, teamUserGroupRoleId: String, maxQSize: Int)
   */
  def updateMaxQSizeForTeamUserGroupRole = (teamCode: String, teamUserGroupRoleId: String, maxQSize: Int) => {
    TeamWriterBackend.updateMaxQSizeForTeamUserGroupRole(
      input = UpdateMaxQSizeForTeamUserGroupRole.Input(
        teamCode = teamCode,
        teamUserGroupRoleId = teamUserGroupRoleId,
        maxQSize = maxQSize
      )
    ).onSuccess {
      // As for user roles, a successful size change triggers a fresh load of the user-group-role
      // list for the same team.
      case (_, Right(_)) =>
        // reload the list to show the updated size
        getUserGroupRoleListForTeam(teamCode)
      case (_, Left(error)) => handleErrorMessage(error)
    }
  }

  /**
   * RemoveTeamUserGroupRoleMap(teamUserGroupRoleId: String)
   */
  def removeTeamUserGroupRoleMap = (teamUserGroupRoleId: String) => {
    TeamWriterBackend.removeTeamUserGroupRoleMap(
      input = RemoveTeamUserGroupRoleMap.Input(teamUserGroupRoleId = teamUserGroupRoleId)
    ).onSuccess {
      case (_, Right(_)) => TeamBus.emitTeamUserGroupRoleMapRemoved(teamUserGroupRoleId)
      case (_, Left(error)) => handleErrorMessage(error)
    }
  }

  /**
   * GetAllFqFlowNameList()
   */
  def loadAllFqFlowNameList = (store: Store) => {
    // Unlike the other reads, the result goes straight into the given `Store` through its mutation
    // method, not onto `TeamBus`.
    TeamReaderBackend.getAllFqFlowNameList().onSuccess {
      case (_, Right(outputList)) =>
        store.MUTATE_ALL_FQ_FLOW_NAME_LIST(outputList.toJSArray)
      case (_, Left(error)) => handleErrorMessage(error)
    }
  }

  /**
   * GetRoleListForTeam(teamCode: String)
   */
  def getRoleListForTeam = (teamCode: String) => {
    TeamReaderBackend.getRoleListForTeam(
      input = GetRoleListForTeam.Input(teamCode = teamCode)
    ).onSuccess {
      case (_, Right(outputList)) =>
        // The role list is forwarded as-is, only converted to a `js.Array`.
        TeamBus.emitRoleListForTeamLoaded(outputList.toJSArray)
      case (_, Left(error)) => handleErrorMessage(error)
    }
  }

  /**
   * GetRoleListForTeamNet(teamCode: String, netNameList: List[String])
   */
  def getRoleListForTeamNet = (teamCode: String, netNameList: js.Array[String]) => {
    // The JavaScript array of net names is copied into a Scala `List` for the `Input`. Only the
    // `roleList` field of the output is published.
    TeamReaderBackend.getRoleListForTeamNet(
      input = GetRoleListForTeamNet.Input(
        teamCode = teamCode,
        netNameList = netNameList.toList
      )
    ).onSuccess {
      case (_, Right(output)) =>
        TeamBus.emitRoleListForTeamNetLoaded(output.roleList.toJSArray)
      case (_, Left(error)) => handleErrorMessage(error)
    }
  }

  /**
   * GetFlowTaskListForTeam(teamCode: String)
   */
  def getFlowTaskListForTeam = (teamCode: String) => {
    TeamReaderBackend.getFlowTaskListForTeam(
      input = GetFlowTaskListForTeam.Input(teamCode = teamCode)
    ).onSuccess {
      case (_, Right(outputList)) =>
        TeamBus.emitFlowTaskListForTeamLoaded(
          outputList.map(output => FlowTask.fromDynamic(output.toJson)).toJSArray
        )
      case (_, Left(error)) => handleErrorMessage(error)
    }
  }

  /**
   * AddSubTeam(teamCode: String, subTeamCode: String, flowTaskName: String, fqSubFlowName: String)
   */
  def addSubTeam =
    (teamCode: String, subTeamCode: String, flowTaskName: String, fqSubFlowName: String) => {
      // All four arguments go into the request unchanged. The event below reuses three of them,
      // leaving out `flowTaskName`.
      val input = AddSubTeam
        .Input(
          teamCode = teamCode,
          subTeamCode = subTeamCode,
          flowTaskName = flowTaskName,
          fqSubFlowName = fqSubFlowName
        )
      TeamWriterBackend.addSubTeam(input).onSuccess {
        case (_, Right(_)) =>
          TeamBus.emitSubTeamAdded(teamCode, subTeamCode, fqSubFlowName)
        case (_, Left(error)) => handleErrorMessage(error)
      }
    }

  /**
   * RemoveSubTeam(teamSubTeamMapId: String, teamCode: String)
   */
  def removeSubTeam = (teamSubTeamMapId: String, teamCode: String) => {
    TeamWriterBackend.removeSubTeam(
      input = RemoveSubTeam.Input(teamSubTeamMapId = teamSubTeamMapId)
    ).onSuccess {
      case (_, Right(_)) =>
        // Only the map id is sent to the backend, but the event also carries `teamCode` so
        // listeners can tell which team's sub-team list changed.
        TeamBus.emitSubTeamRemoved(teamCode, teamSubTeamMapId)
      case (_, Left(error)) => handleErrorMessage(error)
    }
  }

  /**
   * MapTeamNet(teamCode: String, netName: String)
   */
  def mapTeamNet = (teamCode: String, netName: String) => {
    TeamWriterBackend
      .mapTeamNet(
        MapTeamNet.Input(
          teamCode = teamCode,
          netName = netName
        )
      ).onSuccess {
        case (_, Right(_)) =>
          // After mapping a net, the team details are reloaded rather than an event being emitted.
          // The new net list arrives through `getTeamDetails`.
          getTeamDetails(teamCode)
        case (_, Left(error)) => handleErrorMessage(error)
      }
  }

  /**
   * GetSubTeamListForTeam(teamCode: String)
   */
  def getSubTeamListForTeam = (teamCode: String) => {
    TeamReaderBackend
      .getSubTeamListForTeam(
        input = GetSubTeamListForTeam.Input(teamCode = teamCode)
      ).onSuccess {
        case (_, Right(outputList)) =>
          // Each sub-team output is converted through JSON into a `SubTeamGrid` row before
          // publishing.
          TeamBus.emitSubTeamListForTeamLoaded(
            outputList.map(output => SubTeamGrid.fromDynamic(output.toJson)).toJSArray
          )
        case (_, Left(error)) => handleErrorMessage(error)
      }
  }

  /**
   * GetNetNameListForTeam(teamCode: String)
   */
  def getNetNameListForTeam = (teamCode: String) => {
    TeamReaderBackend
      .getNetNameListForTeam(
        input = GetNetNameListForTeam.Input(teamCode = teamCode)
      ).onSuccess {
        case (_, Right(outputList)) =>
          // The team code is emitted together with the names, so a listener can match the list to
          // the team it asked about.
          TeamBus.emitNetNameListForTeamLoaded(teamCode, outputList.toJSArray)
        case (_, Left(error)) => handleErrorMessage(error)
      }
  }

  /**
   * RemoveTeamNet(teamCode: String, netName: String)
   */
  def removeTeamNet = (teamCode: String, netName: String) => {
    TeamWriterBackend
      .removeTeamNet(
        input = RemoveTeamNet.Input(teamCode = teamCode, netName = netName)
      ).onSuccess {
        case (_, Right(_)) =>
          // Removal works like mapping: success re-fetches the team details instead of publishing
          // a removal event.
          getTeamDetails(teamCode)
        case (_, Left(error)) => handleErrorMessage(error)
      }
  }

  /**
   * VerifyTeamMappings(teamCode: String, netName: String)
   */
  def verifyMapping =
    (teamCode: String, netName: String) => {
      TeamReaderBackend
        .verifyTeamMappings(
          input = VerifyTeamMappings.Input(teamCode = teamCode, netName = netName)
        ).onSuccess {
          // The verification output is shown directly as the text of a success toast. Nothing is
          // published on the bus.
          case (_, Right(output)) => Toastr.success(message = output)
          case (_, Left(error)) => handleErrorMessage(error)
        }
    }

  /**
   * ImportTeamDetails(teamCode: String, fromFile: Option[File])
   */
  def uploadTeamDetails = (teamCode: String, file: File) => {
    TeamWriterBackend
      .importTeamDetails(
        ImportTeamDetails.Input(teamCode = teamCode, fromFile = Some(file))
      ).onSuccess {
        case (_, Right(output)) =>
          // The upload event is emitted on every success, even when nothing was rejected, so
          // listeners always get the rejected list, possibly empty.
          TeamBus.emitTeamRoleMappingFileUploaded(rejectedList = output.rejectedListJS)
          // A warning is added only when some rows were rejected. For example, three rejections
          // show "3 mappings failed!".
          if (output.rejectedList.nonEmpty) {
            Toastr.warning(s"${output.rejectedList.size} mappings failed!")
          }
        case (_, Left(error)) => handleErrorMessage(error)
      }
  }

  /**
   * Error Handler
   * @param error: ErrorResponse
   */
  private def handleErrorMessage(error: ErrorResponse): Unit = {
    // Turns each kind of `ErrorResponse` into one error toast. The cases are tried in order, and
    // the last one catches any remaining type.
    error match {
      case ClientErrors(list) =>
        // Client error messages are joined with newlines into one toast. For example, messages "A"
        // and "B" become "A\nB".
        Toastr.error(
          message = list
            .map(clientErrorMessage => clientErrorMessage.message)
            .mkString("\n")
        )
      case ClientExceptions(list) =>
        // Same joining as client errors, but with the prefix "Error : ", so "X" shows as "Error :
        // X".
        Toastr.error(
          "Error : " +
            list
              .map(clientExceptionMessage => clientExceptionMessage.message)
              .mkString("\n")
        )
      // `Forbidden` and `Unauthorized` show the same fixed text. The message they carry is not
      // displayed.
      case Forbidden(message) => Toastr.error(message = "You are not Authorized")
      case Unauthorized(message) => Toastr.error(message = "You are not Authorized")
      case ServerError(reason) => Toastr.error(message = s"Server Error: $reason")
      case ServerTimeout(message) => Toastr.error(message = "Server is not responding; Try again later")
      // Shows both parts. A 409 with reason "Conflict" reads "StatusCode: 409 \n Reason:
      // Conflict".
      case OtherResponse(statusCode, reason) => Toastr.error(message = s"StatusCode: $statusCode \n Reason: $reason")
      // Any other `ErrorResponse` type matches here and produces no toast at all.
      case _ =>
    }
  }
}
