/*
 * Defines the read-only team endpoints of a Play controller. Each endpoint pairs a final Action
 * with an abstract function that a concrete controller must supply. Each Action hands a handler to
 * the matching object's requestToResult, and the request it receives is typed by that object's
 * Pre. Most handlers wrap the supplied value in Ok with Json.toJson, so implementations return
 * plain data but need a JSON Writes for that type in implicit scope. The mapping-verification and
 * export endpoints pass the implementation's own Result through instead.
 */
package galvevex.reader.team

import com.quamevex.gompa.data.{Team, TeamSubTeamMap, TeamUserGroupRole, TeamUserRole, User}
import play.api.mvc.{Action, AnyContent, Controller, Request, Result}
import play.api.libs.json.Json

/**
 * Extending Controller supplies Ok and the Result types used below. Because the Action defs are
 * final, implementers can fill in only the function-valued members and cannot change how requests
 * are wired to responses.
 */
trait TeamWebReaderTrait extends Controller {

  final def getAllTeamListView: Action[AnyContent] =
    GetAllTeamListView.requestToResult(request => Ok(Json.toJson(getAllTeamList(request))))

  /**
   * This is declared as a function value rather than a method taking a request, so an implementer
   * can assign a lambda. Its Request type parameter must match the Pre type of the object used by
   * the Action above.
   */
  def getAllTeamList: Request[GetAllTeamListView.Pre] => List[Team]

  final def getAllFqFlowNameListView: Action[AnyContent] =
    GetAllFqFlowNameListView.requestToResult(request => Ok(Json.toJson(getAllFqFlowNameList(request))))

  def getAllFqFlowNameList: Request[GetAllFqFlowNameListView.Pre] => List[String]

  final def getNetNameListForTeamView: Action[AnyContent] =
    GetNetNameListForTeamView.requestToResult(request => Ok(Json.toJson(getNetNameListForTeam(request))))

  def getNetNameListForTeam: Request[GetNetNameListForTeamView.Pre] => List[String]

  final def getFlowTaskListForTeamView: Action[AnyContent] =
    GetFlowTaskListForTeamView.requestToResult(request => Ok(Json.toJson(getFlowTaskListForTeam(request))))

  def getFlowTaskListForTeam: Request[GetFlowTaskListForTeamView.Pre] => List[GetFlowTaskListForTeamView.Output]

  final def getFqSubFlowNameListForFlowView: Action[AnyContent] =
    GetFqSubFlowNameListForFlowView.requestToResult(request => Ok(Json.toJson(getFqSubFlowNameListForFlow(request))))

  def getFqSubFlowNameListForFlow: Request[GetFqSubFlowNameListForFlowView.Pre] => List[String]

  final def getSubTeamListForTeamView: Action[AnyContent] =
    GetSubTeamListForTeamView.requestToResult(request => Ok(Json.toJson(getSubTeamListForTeam(request))))

  def getSubTeamListForTeam: Request[GetSubTeamListForTeamView.Pre] => List[TeamSubTeamMap]

  final def getRoleListForFlowView: Action[AnyContent] =
    GetRoleListForFlowView.requestToResult(request => Ok(Json.toJson(getRoleListForFlow(request))))

  def getRoleListForFlow: Request[GetRoleListForFlowView.Pre] => List[String]

  final def getRoleListForTeamView: Action[AnyContent] =
    GetRoleListForTeamView.requestToResult(request => Ok(Json.toJson(getRoleListForTeam(request))))

  def getRoleListForTeam: Request[GetRoleListForTeamView.Pre] => List[String]

  final def getRoleListForTeamNetView: Action[AnyContent] =
    GetRoleListForTeamNetView.requestToResult(request => Ok(Json.toJson(getRoleListForTeamNet(request))))

  /**
   * This returns one Output value rather than a list, so the JSON body is whatever that Output
   * serializes to.
   */
  def getRoleListForTeamNet: Request[GetRoleListForTeamNetView.Pre] => GetRoleListForTeamNetView.Output

  final def getTeamDetailsView: Action[AnyContent] =
    GetTeamDetailsView.requestToResult(request => Ok(Json.toJson(getTeamDetails(request))))

  /**
   * A None result is still wrapped in Ok, so a missing team does not produce a not-found status
   * here.
   */
  def getTeamDetails: Request[GetTeamDetailsView.Pre] => Option[Team]

  final def getAdminListForTeamView: Action[AnyContent] =
    GetAdminListForTeamView.requestToResult(request => Ok(Json.toJson(getAdminListForTeam(request))))

  def getAdminListForTeam: Request[GetAdminListForTeamView.Pre] => List[User]

  final def getUserRoleListForTeamView: Action[AnyContent] =
    GetUserRoleListForTeamView.requestToResult(request => Ok(Json.toJson(getUserRoleListForTeam(request))))

  def getUserRoleListForTeam: Request[GetUserRoleListForTeamView.Pre] => List[TeamUserRole]

  final def getTeamRoleListForUserView: Action[AnyContent] =
    GetTeamRoleListForUserView.requestToResult(request => Ok(Json.toJson(getTeamRoleListForUser(request))))

  def getTeamRoleListForUser: Request[GetTeamRoleListForUserView.Pre] => List[TeamUserRole]

  final def getTeamRoleListForUserInUserGroupView: Action[AnyContent] =
    GetTeamRoleListForUserInUserGroupView.requestToResult(request => Ok(Json.toJson(getTeamRoleListForUserInUserGroup(request))))

  def getTeamRoleListForUserInUserGroup: Request[GetTeamRoleListForUserInUserGroupView.Pre] => List[TeamUserGroupRole]

  final def getUserGroupRoleListForTeamView: Action[AnyContent] =
    GetUserGroupRoleListForTeamView.requestToResult(request => Ok(Json.toJson(getUserGroupRoleListForTeam(request))))

  def getUserGroupRoleListForTeam: Request[GetUserGroupRoleListForTeamView.Pre] => List[TeamUserGroupRole]

  /**
   * The Result is returned unchanged rather than serialized, so verifyTeamMappings alone decides
   * the status code, headers and body format.
   */
  final def verifyTeamMappingsView: Action[AnyContent] =
    VerifyTeamMappingsView.requestToResult(request => verifyTeamMappings(request))

  def verifyTeamMappings: Request[VerifyTeamMappingsView.Pre] => Result

  /**
   * As with verification, exportTeamDetails builds the whole response, including its content type.
   */
  final def exportTeamDetailsView: Action[AnyContent] =
    ExportTeamDetailsView.requestToResult(request => exportTeamDetails(request))

  def exportTeamDetails: Request[ExportTeamDetailsView.Pre] => Result

}

/**
 * This class has no members or constructor parameters, so it offers only its type.
 */
class DomainLogicRef

class QueryLogicRef
