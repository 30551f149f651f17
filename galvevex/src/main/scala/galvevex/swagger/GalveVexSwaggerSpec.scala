/*
 * Serves a Swagger 2.0 description of the gompa-api HTTP endpoints as a JSON response. The single
 * action first settles which scheme and host the document should advertise. It reads configuration
 * keys for both and falls back to facts of the incoming request. It then passes the two values
 * into a local builder that splices them into a long hand-written JSON text. That text is parsed
 * with Play JSON and returned with status 200, so the document is rebuilt on every request and its
 * host can differ from one caller to the next.
 */
package galvevex.swagger

import com.iteration3.Smile
import play.api.libs.json.Json
import play.api.mvc.{Action, Controller}

/**
 * Extending Play's Controller brings Action and the Ok result helper into scope. The object holds
 * no fields, so each response depends only on the configuration read through Smile and on the
 * request being answered.
 */
object GalveVexSwaggerSpec extends Controller {

  /**
   * Uses Play's default Action, so it accepts any body and never reads it. Only the request's
   * secure flag and its Host header are consulted. Both lookups finish before the text is built,
   * so a configured value always overrides what the caller sends. Example: with neither swagger
   * key configured, a plain-HTTP request carrying no Host header yields scheme http and host
   * localhost:9000. The same request arriving over TLS yields https.
   */
  def gompa = Action { implicit request =>
    // configured values win; otherwise derive scheme and host from the incoming request
    val scheme = Smile.conf.getString("swagger.scheme").getOrElse(if (request.secure) "https" else "http")
    // Resolves in three steps: the swagger.host configuration value, then the Host header exactly
    // as the client sent it (including a port if one was given), then the literal localhost:9000.
    // Swagger tools build request URLs from this host plus the paths below. Taking the header as
    // sent therefore makes the document point back at whatever host the caller used to fetch it.
    // Setting swagger.host pins one host for every caller.
    val host = Smile.conf.getString("swagger.host").getOrElse(request.headers.get("host").getOrElse("localhost:9000"))
    // Only host and scheme are interpolated. Every other piece is an s-string with no
    // placeholders, so its text passes through unchanged. Both parameters are Strings, so the call
    // below must keep the order host, then scheme: swapped, it still compiles and still parses.
    // Most writer-tagged operations are POST with formData parameters. The exceptions are logout
    // and is-logged-in, which are GET. Reader-tagged operations are GET with query parameters.
    // Uploads declare a formData parameter of type file, and maxQSize is an int32 integer.
    def json(host: String, scheme: String) = {
      // The text joins literal pieces in a fixed order. A header piece (swagger version, info,
      // host, tags, schemes, consumes, produces) opens the paths object. One piece follows per
      // endpoint path, and a closing piece shuts paths and adds securityDefinitions and
      // definitions. Every path piece after the first begins with a comma, so a new endpoint goes
      // in as another comma-led piece before the closing piece. Each operation's tag must match a
      // top-level tag character for character: there is a space before (Writer) but none before
      // (Reader).
      s"""

                {
                    "swagger": "2.0",
                    "info": {
                        "version": "SNAPSHOT",
                        "title": "Gompa",
                        "description": ""
                    },
                    "host": "$host",
                    "tags":[{"name" : "InOut (Writer)"},{"name" : "User (Writer)"},{"name" : "UserGroup (Writer)"},{"name" : "App (Writer)"},{"name" : "Team (Writer)"},{"name" : "User(Reader)"},{"name" : "UserGroup(Reader)"},{"name" : "App(Reader)"},{"name" : "Team(Reader)"},{"name" : "GompaAdmin(Reader)"}],
                    "schemes": [
                        "$scheme"
                    ],
                    "consumes": [
                        "application/json"
                    ],
                    "produces": [
                        "application/json"
                    ],
                    "paths": {
                       """ +
        s"""
                "/gompa-api/inout/login": {
                            "post": {
                                "operationId": "login",
                                "tags":["InOut (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "password",
                  "required" : true,
                   "type" : "string"  , "format" : "password"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "appId",
                  "required" : false,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/inout/login-with-user-group": {
                            "post": {
                                "operationId": "loginWithUserGroup",
                                "tags":["InOut (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "password",
                  "required" : true,
                   "type" : "string"  , "format" : "password"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "userGroup",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/inout/login-with-role": {
                            "post": {
                                "operationId": "loginWithRole",
                                "tags":["InOut (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "password",
                  "required" : true,
                   "type" : "string"  , "format" : "password"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "role",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/inout/logout": {
                            "get": {
                                "operationId": "logout",
                                "tags":["InOut (Writer)"],
                                "parameters" : [ ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/inout/is-logged-in": {
                            "get": {
                                "operationId": "isLoggedIn",
                                "tags":["InOut (Writer)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "userName",
                  "required" : false,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/user/upload-user-file": {
                            "post": {
                                "operationId": "uploadUserFile",
                                "tags":["User (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "fromFile",
                  "required" : false,
                   "type" : "file"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/user/upload-de-activate-user-file": {
                            "post": {
                                "operationId": "uploadDeActivateUserFile",
                                "tags":["User (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "fromFile",
                  "required" : false,
                   "type" : "file"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/user/add-user": {
                            "post": {
                                "operationId": "addUser",
                                "tags":["User (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "password",
                  "required" : true,
                   "type" : "string"  , "format" : "password"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "emailId",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "title",
                  "required" : false,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "firstName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "lastName",
                  "required" : false,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "mobile",
                  "required" : false,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/user/reset-password": {
                            "post": {
                                "operationId": "resetPassword",
                                "tags":["User (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "newPassword",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/user/change-password": {
                            "post": {
                                "operationId": "changePassword",
                                "tags":["User (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "oldPassword",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "newPassword",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/user/change-details": {
                            "post": {
                                "operationId": "changeDetails",
                                "tags":["User (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "title",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "firstName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "lastName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "mobile",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "emailId",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/user/activate-user": {
                            "post": {
                                "operationId": "activateUser",
                                "tags":["User (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/user/deactivate-user": {
                            "post": {
                                "operationId": "deactivateUser",
                                "tags":["User (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/user/remove-user": {
                            "post": {
                                "operationId": "removeUser",
                                "tags":["User (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/usergroup/upload-user-group-file": {
                            "post": {
                                "operationId": "uploadUserGroupFile",
                                "tags":["UserGroup (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "fromFile",
                  "required" : false,
                   "type" : "file"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/usergroup/upload-add-user-to-user-group-file": {
                            "post": {
                                "operationId": "uploadAddUserToUserGroupFile",
                                "tags":["UserGroup (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "fromFile",
                  "required" : false,
                   "type" : "file"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/usergroup/create-user-group": {
                            "post": {
                                "operationId": "createUserGroup",
                                "tags":["UserGroup (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userGroupName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "description",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/usergroup/remove-user-group": {
                            "post": {
                                "operationId": "removeUserGroup",
                                "tags":["UserGroup (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userGroupId",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/usergroup/add-user-to-user-group": {
                            "post": {
                                "operationId": "addUserToUserGroup",
                                "tags":["UserGroup (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "userGroupName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/usergroup/remove-user-from-user-group": {
                            "post": {
                                "operationId": "removeUserFromUserGroup",
                                "tags":["UserGroup (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "userGroupName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/usergroup/activate-user-in-user-group": {
                            "post": {
                                "operationId": "activateUserInUserGroup",
                                "tags":["UserGroup (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "userGroupName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/usergroup/deactivate-user-in-user-group": {
                            "post": {
                                "operationId": "deactivateUserInUserGroup",
                                "tags":["UserGroup (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "userGroupName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/app/map-app-user-role": {
                            "post": {
                                "operationId": "mapAppUserRole",
                                "tags":["App (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "role",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "appId",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/app/remove-app-user-role-map": {
                            "post": {
                                "operationId": "removeAppUserRoleMap",
                                "tags":["App (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userRoleId",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/app/map-app-user-group-role": {
                            "post": {
                                "operationId": "mapAppUserGroupRole",
                                "tags":["App (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userGroupName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "role",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "appId",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/app/remove-app-user-group-role-map": {
                            "post": {
                                "operationId": "removeAppUserGroupRoleMap",
                                "tags":["App (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userGroupRoleId",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/app/add-user-as-gompa-app-admin": {
                            "post": {
                                "operationId": "addUserAsGompaAppAdmin",
                                "tags":["App (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "appId",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/app/remove-user-as-gompa-app-admin": {
                            "post": {
                                "operationId": "removeUserAsGompaAppAdmin",
                                "tags":["App (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "appId",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/import-team-details": {
                            "post": {
                                "operationId": "importTeamDetails",
                                "tags":["Team (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "fromFile",
                  "required" : false,
                   "type" : "file"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/create-team": {
                            "post": {
                                "operationId": "createTeam",
                                "tags":["Team (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "fqFlowName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/add-sub-team": {
                            "post": {
                                "operationId": "addSubTeam",
                                "tags":["Team (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "subTeamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "flowTaskName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "fqSubFlowName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/map-team-net": {
                            "post": {
                                "operationId": "mapTeamNet",
                                "tags":["Team (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "netName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/remove-team-net": {
                            "post": {
                                "operationId": "removeTeamNet",
                                "tags":["Team (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "netName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/remove-sub-team": {
                            "post": {
                                "operationId": "removeSubTeam",
                                "tags":["Team (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "teamSubTeamMapId",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/remove-team": {
                            "post": {
                                "operationId": "removeTeam",
                                "tags":["Team (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "teamId",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/map-team-user-role": {
                            "post": {
                                "operationId": "mapTeamUserRole",
                                "tags":["Team (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "role",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "maxQSize",
                  "required" : true,
                   "type" : "integer", "format" : "int32"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/update-max-q-size-for-team-user-role": {
                            "post": {
                                "operationId": "updateMaxQSizeForTeamUserRole",
                                "tags":["Team (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "teamUserRoleId",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "maxQSize",
                  "required" : true,
                   "type" : "integer", "format" : "int32"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/remove-team-user-role-map": {
                            "post": {
                                "operationId": "removeTeamUserRoleMap",
                                "tags":["Team (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "teamUserRoleId",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/map-team-user-group-role": {
                            "post": {
                                "operationId": "mapTeamUserGroupRole",
                                "tags":["Team (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "userGroupName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "role",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "maxQSize",
                  "required" : true,
                   "type" : "integer", "format" : "int32"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/update-max-q-size-for-team-user-group-role": {
                            "post": {
                                "operationId": "updateMaxQSizeForTeamUserGroupRole",
                                "tags":["Team (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "teamUserGroupRoleId",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "maxQSize",
                  "required" : true,
                   "type" : "integer", "format" : "int32"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/remove-team-user-group-role-map": {
                            "post": {
                                "operationId": "removeTeamUserGroupRoleMap",
                                "tags":["Team (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "teamUserGroupRoleId",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/add-user-as-team-admin": {
                            "post": {
                                "operationId": "addUserAsTeamAdmin",
                                "tags":["Team (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/remove-user-as-team-admin": {
                            "post": {
                                "operationId": "removeUserAsTeamAdmin",
                                "tags":["Team (Writer)"],
                                "parameters" : [ 
                {
                  "in": "formData",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "formData",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/user/get-all-user-list": {
                            "get": {
                                "operationId": "getAllUserList",
                                "tags":["User(Reader)"],
                                "parameters" : [ ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/user/find-user": {
                            "get": {
                                "operationId": "findUser",
                                "tags":["User(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "userNameStr",
                  "required" : false,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "query",
                  "name" : "includeInactive",
                  "required" : false,
                   "type" : "boolean"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/user/get-user-details": {
                            "get": {
                                "operationId": "getUserDetails",
                                "tags":["User(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/user/get-gompa-admin-details": {
                            "get": {
                                "operationId": "getGompaAdminDetails",
                                "tags":["User(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/user/get-role-list-for-user": {
                            "get": {
                                "operationId": "getRoleListForUser",
                                "tags":["User(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/user/get-user-group-list-for-user": {
                            "get": {
                                "operationId": "getUserGroupListForUser",
                                "tags":["User(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/user/get-my-user-group-list": {
                            "get": {
                                "operationId": "getMyUserGroupList",
                                "tags":["User(Reader)"],
                                "parameters" : [ ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/usergroup/get-all-user-group-list": {
                            "get": {
                                "operationId": "getAllUserGroupList",
                                "tags":["UserGroup(Reader)"],
                                "parameters" : [ ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/usergroup/get-role-list-for-user-group": {
                            "get": {
                                "operationId": "getRoleListForUserGroup",
                                "tags":["UserGroup(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "userGroupName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/usergroup/get-user-group-details": {
                            "get": {
                                "operationId": "getUserGroupDetails",
                                "tags":["UserGroup(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "userGroupName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/usergroup/get-user-list-for-user-group": {
                            "get": {
                                "operationId": "getUserListForUserGroup",
                                "tags":["UserGroup(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "userGroupName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/usergroup/get-user-group-list-for-user": {
                            "get": {
                                "operationId": "getUserGroupListForUserByUserGroup",
                                "tags":["UserGroup(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/usergroup/get-team-role-list-for-user-group": {
                            "get": {
                                "operationId": "getTeamRoleListForUserGroup",
                                "tags":["UserGroup(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "userGroupName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/usergroup/is-user-in-user-group": {
                            "get": {
                                "operationId": "isUserInUserGroup",
                                "tags":["UserGroup(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "query",
                  "name" : "userGroupName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/usergroup/download-user-list-in-user-group": {
                            "get": {
                                "operationId": "downloadUserListInUserGroup",
                                "tags":["UserGroup(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "userGroupName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/app/get-all-app-id-list": {
                            "get": {
                                "operationId": "getAllAppIdList",
                                "tags":["App(Reader)"],
                                "parameters" : [ ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/app/get-client-app-id-list": {
                            "get": {
                                "operationId": "getClientAppIdList",
                                "tags":["App(Reader)"],
                                "parameters" : [ ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/app/get-server-app-id-list": {
                            "get": {
                                "operationId": "getServerAppIdList",
                                "tags":["App(Reader)"],
                                "parameters" : [ ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/app/get-role-list-for-app": {
                            "get": {
                                "operationId": "getRoleListForApp",
                                "tags":["App(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "appId",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/app/get-user-role-list-for-app": {
                            "get": {
                                "operationId": "getUserRoleListForApp",
                                "tags":["App(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "appId",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ +
        s""" ,
                "/gompa-api/app/get-user-group-role-list-for-app": {
                            "get": {
                                "operationId": "getUserGroupRoleListForApp",
                                "tags":["App(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "appId",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/app/get-app-role-list-for-user": {
                            "get": {
                                "operationId": "getAppRoleListForUser",
                                "tags":["App(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/app/get-app-role-list-for-user-in-user-group": {
                            "get": {
                                "operationId": "getAppRoleListForUserInUserGroup",
                                "tags":["App(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/app/get-app-role-list-for-user-group": {
                            "get": {
                                "operationId": "getAppRoleListForUserGroup",
                                "tags":["App(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "userGroupName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/get-all-team-list": {
                            "get": {
                                "operationId": "getAllTeamList",
                                "tags":["Team(Reader)"],
                                "parameters" : [ ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/get-all-fq-flow-name-list": {
                            "get": {
                                "operationId": "getAllFqFlowNameList",
                                "tags":["Team(Reader)"],
                                "parameters" : [ ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/get-net-name-list-for-team": {
                            "get": {
                                "operationId": "getNetNameListForTeam",
                                "tags":["Team(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/get-flow-task-list-for-team": {
                            "get": {
                                "operationId": "getFlowTaskListForTeam",
                                "tags":["Team(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/get-fq-sub-flow-name-list-for-flow": {
                            "get": {
                                "operationId": "getFqSubFlowNameListForFlow",
                                "tags":["Team(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "fqFlowName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/get-sub-team-list-for-team": {
                            "get": {
                                "operationId": "getSubTeamListForTeam",
                                "tags":["Team(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/get-role-list-for-flow": {
                            "get": {
                                "operationId": "getRoleListForFlow",
                                "tags":["Team(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "fqFlowName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/get-role-list-for-team": {
                            "get": {
                                "operationId": "getRoleListForTeam",
                                "tags":["Team(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/get-role-list-for-team-net": {
                            "get": {
                                "operationId": "getRoleListForTeamNet",
                                "tags":["Team(Reader)"],
                                "parameters" : [ 
                 {
                  "in": "header",
                  "name": "parse-array",
                  "description": "used when sent an array input",
                  "default" : "|netNameList|",
                  "type": "string"
                }
                        ,
                {
                  "in": "query",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "query",
                  "name" : "netNameList",
                  "required" : false,
                  
                 "type" : "array",
                 "items" : {
                    "type" : "string"  
                 }
                       
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/get-team-details": {
                            "get": {
                                "operationId": "getTeamDetails",
                                "tags":["Team(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/get-admin-list-for-team": {
                            "get": {
                                "operationId": "getAdminListForTeam",
                                "tags":["Team(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/get-user-role-list-for-team": {
                            "get": {
                                "operationId": "getUserRoleListForTeam",
                                "tags":["Team(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/get-team-role-list-for-user": {
                            "get": {
                                "operationId": "getTeamRoleListForUser",
                                "tags":["Team(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/get-team-role-list-for-user-in-user-group": {
                            "get": {
                                "operationId": "getTeamRoleListForUserInUserGroup",
                                "tags":["Team(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/get-user-group-role-list-for-team": {
                            "get": {
                                "operationId": "getUserGroupRoleListForTeam",
                                "tags":["Team(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/verify-team-mappings": {
                            "get": {
                                "operationId": "verifyTeamMappings",
                                "tags":["Team(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "query",
                  "name" : "netName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/team/export-team-details": {
                            "get": {
                                "operationId": "exportTeamDetails",
                                "tags":["Team(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/gompaadmin/get-admin-list-for-app": {
                            "get": {
                                "operationId": "getAdminListForApp",
                                "tags":["GompaAdmin(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "appId",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/gompaadmin/can-user-access-app": {
                            "get": {
                                "operationId": "canUserAccessApp",
                                "tags":["GompaAdmin(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "appId",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "query",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                       """ + s""" ,
                "/gompa-api/gompaadmin/can-user-access-team": {
                            "get": {
                                "operationId": "canUserAccessTeam",
                                "tags":["GompaAdmin(Reader)"],
                                "parameters" : [ 
                {
                  "in": "query",
                  "name" : "teamCode",
                  "required" : true,
                   "type" : "string"   
                }
                       ,
                {
                  "in": "query",
                  "name" : "userName",
                  "required" : true,
                   "type" : "string"   
                }
                       ]
                            }
                 }

                      
                  },
                  "securityDefinitions": {
                        "api_key": {
                            "type": "apiKey",
                            "name": "smile_auth_token",
                            "in": "header"
                 }
                },
                    "definitions": {
                        "errorModel": {
                            "type": "object",
                            "required": [
                                "code",
                                "message"
                            ],
                            "properties": {
                                "code": {
                                    "type": "integer",
                                    "format": "int32"
                                },
                                "message": {
                                    "type": "string"
                                }
                            }
                        }
                    }
                }

                    
              """

    }
    // Json.parse throws on malformed text. Any edit that breaks the literal, such as a missing
    // comma between path pieces or an unbalanced brace, therefore shows up only when this action
    // runs, not at compile time. Parsing also drops the padding whitespace the pieces carry. Ok
    // wraps the resulting JsValue, which Play writes with an application/json content type. The
    // served document also declares an api_key scheme read from a smile_auth_token header, and an
    // errorModel with a required int32 code and a string message.
    Ok(Json.parse(json(host, scheme)))
  }
}
