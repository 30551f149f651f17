/*
 * Sends user-group read and write requests to the backend services and turns each reply into a bus
 * event or a toast message. Every public member is a function value: calling it fires one request,
 * or one per name for list adds, and returns at once. The reply arrives later through onSuccess,
 * where a Right result is converted to the data types the bus expects and emitted on UserGroupBus.
 * A Left result goes to handleErrorMessage, which only shows a toast and emits nothing.
 */
package com.quamevex.gompaapp.actions

import com.iteration3.solbenor.util.Toastr

import com.iteration3.solbenor._
import com.quamevex.gompaapp.bus.UserGroupBus
import com.quamevex.gompaapp.data._
import com.quamevex.gompaapp.service.usergroupreader.{ UserGroupReaderBackend, GetRoleListForUserGroup, GetUserListForUserGroup, GetUserGroupDetails, GetTeamRoleListForUserGroup }
import com.quamevex.gompaapp.service.usergroupwriter.{ UserGroupWriterBackend, CreateUserGroup, UploadUserGroupFile, AddUserToUserGroup, DeactivateUserInUserGroup, UploadAddUserToUserGroupFile, ActivateUserInUserGroup, RemoveUserGroup, RemoveUserFromUserGroup }
import com.quamevex.gompaapp.service.appreader.{ AppReaderBackend, GetAppRoleListForUserGroup }
import org.scalajs.dom._
import scala.concurrent.ExecutionContext.Implicits._
import scala.scalajs.js
import scala.scalajs.js.JSConverters._

object UserGroupActionsCode {
    /**
     * Each backend output is rendered to JSON and read back as a UserGroupGrid, so the bus always
     * receives js.Array values of the UI's grid type rather than the service's output type.
     */
    def getAllUserGroupList:() => Unit = () => {

        UserGroupReaderBackend.getAllUserGroupList().onSuccess {
            case (request, Right(outputList)) =>
                val list = outputList.map(o => UserGroupGrid.fromDynamic(o.toJson)).toJSArray
                UserGroupBus.emitAllUserGroupListLoaded(list)
            case (request, Left(error)) =>
                handleErrorMessage(error)
        }
    }

    def getUserGroupDetails:(String)=>Unit = (userGroupName)=>{

        UserGroupReaderBackend.getUserGroupDetails(GetUserGroupDetails.Input(userGroupName)).onSuccess {
            case (request, Right(output)) =>
                // The detail output goes through the same toJson and fromDynamic round trip as the
                // list readers, giving one UserGroupData per reply.
                val userGroup = UserGroupData.fromDynamic(output.toJson)
                UserGroupBus.emitUserGroupDetailsLoaded(userGroup)
            case (request, Left(error)) =>
                handleErrorMessage(error)
        }
    }

    def getRoleListForUserGroup:(String)=>Unit = (userGroupName)=>{

        UserGroupReaderBackend.getRoleListForUserGroup(GetRoleListForUserGroup.Input(userGroupName)).onSuccess {
            case (request, Right(outputList)) =>
                // Unlike the other list readers, the backend items are passed on as they are, only
                // copied into a js.Array, with no fromDynamic mapping.
                UserGroupBus.emitRoleListForUserGroupLoaded(outputList.toJSArray)
            case (request, Left(error)) =>
                handleErrorMessage(error)
        }
    }

    def getUserListForUserGroup:(String)=>Unit = (userGroupName)=>{
        UserGroupReaderBackend.getUserListForUserGroup(GetUserListForUserGroup.Input(userGroupName)).onSuccess {
            case (request, Right(outputList)) =>
                val userGroupList = outputList.map(u => UserGridForUserGroup.fromDynamic(u.toJson)).toJSArray
                UserGroupBus.emitUserListForUserGroupLoaded(userGroupList)
            case (request, Left(error)) =>
                handleErrorMessage(error)
        }    
    }

    def getTeamRoleListForUserGroup:(String)=>Unit = (userGroupName)=>{
        UserGroupReaderBackend.getTeamRoleListForUserGroup(GetTeamRoleListForUserGroup.Input(userGroupName)).onSuccess {
            case (request, Right(outputList)) =>
                val teamRoleList = outputList.map(u => TeamRoleGridForUserGroup.fromDynamic(u.toJson)).toJSArray
                UserGroupBus.emitTeamRoleListForUserGroupLoaded(teamRoleList)
            case (request, Left(error)) =>
                handleErrorMessage(error)
        }
    }

    def createUserGroup:(CreateUserGroupForm)=> Unit = (createUserGroupForm) => {
        // The form is turned into the request input by serialising it to JSON and parsing it as
        // CreateUserGroup.Input. The success toast and the emitted event both use the name from
        // the form, not anything from the reply.
        UserGroupWriterBackend.createUserGroup(CreateUserGroup.Input.fromJson(createUserGroupForm.toJson)).onSuccess {
            case (request, Right(output)) =>
                Toastr.success("UserGroup " + createUserGroupForm.userGroupName + " added successfully.")
                UserGroupBus.emitUserGroupCreated(createUserGroupForm.userGroupName)
            case (request, Left(error)) =>
                handleErrorMessage(error)
        }
    }

    def uploadUserGroupFile: (File) => Unit = (file)=> {
        UserGroupWriterBackend.uploadUserGroupFile(UploadUserGroupFile.Input(Some(file))).onSuccess {
            case (request, Right(output)) =>
                // The bus event is emitted before the toast, including when nothing was added, so
                // listeners also get the rejected list for a zero count.
                UserGroupBus.emitUserGroupFileUploaded(output.noOfUserGroupsAdded,output.rejectedListJS)
                // A count of 0 shows a warning instead of a success toast. A count of 3 shows
                // "UserGroups(3) added."
                if(output.noOfUserGroupsAdded == 0){
                    Toastr.warning("NO usergroups added!")
                } else{
                    // The count is of user groups, and the toast says so.
                    Toastr.success("UserGroups(" + output.noOfUserGroupsAdded + ") added.")
                }  
            case (request, Left(error)) =>
                handleErrorMessage(error)
        }
    }

    def uploadAddUserToUserGroupFile : (File) => Unit = (file)=> {
        UserGroupWriterBackend.uploadAddUserToUserGroupFile(UploadAddUserToUserGroupFile.Input(Some(file))).onSuccess {
            case (request, Right(output)) =>
                // This follows the same pattern as the group file upload, but the count is of
                // user-to-group mappings: 5 mappings show "Users(5) added.", and 0 shows a
                // warning.
                UserGroupBus.emitAddUserToUserGroupFileUploaded(output.noOfUserUserGroupsMapped,output.rejectedListJS)
                if(output.noOfUserUserGroupsMapped == 0){
                    Toastr.warning("NO users added to usergroup!")
                } else{
                    Toastr.success("Users(" + output.noOfUserUserGroupsMapped + ") added.")
                }  
            case (request, Left(error)) =>
                handleErrorMessage(error)
        }
    }


    /**
     * The function takes the group name first, but AddUserToUserGroup.Input is built with the user
     * name first. The other single-user writers below swap the order the same way, so keep both
     * orders as they are when editing.
     */
    def addUserToUserGroup:(String,String) => Unit = (userGroupName,userName) => {
        UserGroupWriterBackend.addUserToUserGroup(AddUserToUserGroup.Input(userName,userGroupName)).onSuccess {
            case (request, Right(output)) =>
                UserGroupBus.emitUserAddedToUserGroup(userGroupName,userName)
            case (request, Left(error)) =>
                handleErrorMessage(error)
        }
    }

    /**
     * One independent request is sent for each name. An empty array sends nothing. Replies may
     * arrive in any order. Each success emits its own UserAddedToUserGroup event, and each failure
     * shows its own toast, so a partly failed batch still emits events for the users that were
     * added.
     */
    def addUserListToUserGroup:(String,js.Array[String]) => Unit = (userGroupName,userNameList) => {
        userNameList.foreach(userName =>
            UserGroupWriterBackend.addUserToUserGroup(AddUserToUserGroup.Input(userName,userGroupName)).onSuccess {
                case (request, Right(output)) =>
                    UserGroupBus.emitUserAddedToUserGroup(userGroupName,userName)
                case (request, Left(error)) =>
                    handleErrorMessage(error)
            }
        )
    }

    def deactivateUserInUserGroup:(String,String) => Unit = (userGroupName,userName)=> {
        // Only a successful reply emits UserDeactivatedForUserGroup. On error the bus is not told,
        // so listeners should treat the user's state as unchanged.
        UserGroupWriterBackend.deactivateUserInUserGroup(DeactivateUserInUserGroup.Input(userName,userGroupName)).onSuccess {
            case (request, Right(output)) =>
                UserGroupBus.emitUserDeactivatedForUserGroup(userGroupName,userName)
            case (request, Left(error)) =>
                handleErrorMessage(error)
        }
    }

    def activateUserInUserGroup:(String,String) => Unit = (userGroupName,userName) => {
        UserGroupWriterBackend.activateUserInUserGroup(ActivateUserInUserGroup.Input(userName,userGroupName)).onSuccess {
            case (request, Right(output)) =>
                UserGroupBus.emitUserActivatedForUserGroup(userGroupName,userName)
            case (request, Left(error)) =>
                handleErrorMessage(error)
        }
    }

    def removeUserFromUserGroup:(String,String)=>Unit = (userGroupName,userName)=>{
        UserGroupWriterBackend.removeUserFromUserGroup(RemoveUserFromUserGroup.Input(userName,userGroupName)).onSuccess {
            case (request, Right(output)) =>
                UserGroupBus.emitUserRemovedFromUserGroup(userGroupName,userName)
            case (request, Left(error)) =>
                handleErrorMessage(error)
        }
    }

    def getAppRoleListForUserGroup:(String)=>Unit = (userGroupName)=>{
        // This reader goes through AppReaderBackend instead of the user-group reader, but its
        // result is still emitted on UserGroupBus as AppRoleGridForUserGroup rows.
        AppReaderBackend.getAppRoleListForUserGroup(GetAppRoleListForUserGroup.Input(userGroupName)).onSuccess {
            case (request, Right(outputList)) =>
                val list = outputList.map(o => AppRoleGridForUserGroup.fromDynamic(o.toJson)).toJSArray
                UserGroupBus.emitAppRoleListForUserGroupLoaded(list)
            case (request, Left(error)) =>
                handleErrorMessage(error)
        }
    }

    /**
     * The parameter is named as an id and is passed unchanged both to RemoveUserGroup.Input and to
     * the emitted event.
     */
    def removeUserGroup:(String)=>Unit = (userGroupId)=>{
        UserGroupWriterBackend.removeUserGroup(RemoveUserGroup.Input(userGroupId)).onSuccess {
            case (request, Right(output)) =>
                UserGroupBus.emitUserGroupRemoved(userGroupId)
            case (request, Left(error)) =>
                handleErrorMessage(error)
        }
    }

    /**
     * Maps each ErrorResponse case to a single error toast and emits nothing on the bus.
     */
    private def handleErrorMessage(error: ErrorResponse): Unit = {
      error match {
          case ClientErrors(errors) =>
              // Client error messages are joined with line breaks, so errors "a" and "b" produce
              // the toast text "a\nb" with no "Error : " prefix.
              Toastr.error(errors.map(_.message).mkString("\n"))

          case ClientExceptions(clientExceptions) =>
              Toastr.error("Error : " +  clientExceptions.map(_.message).mkString("\n"))

          // Forbidden and Unauthorized show the same fixed text, and the message they carry is
          // dropped.
          case Forbidden(message) =>
              Toastr.error("You are not Authorized")
          case Unauthorized(message) =>
              Toastr.error("You are not Authorized")
          case ServerError(message) =>
              Toastr.error("Error : " + message)
          // The timeout payload is ignored in favour of a fixed retry hint.
          case ServerTimeout(_) =>
              Toastr.error("Server is not responding; Try again later")

          case OtherResponse(code, message) =>
              Toastr.error("Error : " + message)
          // Any other ErrorResponse is shown through its string form after the "Error : " prefix.
          case ow =>
              Toastr.error("Error : " + ow)
      }
    }
      
}
