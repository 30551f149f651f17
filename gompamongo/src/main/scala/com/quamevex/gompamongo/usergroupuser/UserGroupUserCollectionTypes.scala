/*
 * Binds this collection's row, query and update types for the generic Mongo reader and writer.
 */
package com.quamevex.gompamongo.usergroupuser

import com.iteration3.smile.mongo.reader.CollectionTypes

trait UserGroupUserCollectionTypes extends CollectionTypes{
	type Row = UserGroupUserRow
	type Query = UserGroupUserQuery
	type Update = UserGroupUserUpdate
}
