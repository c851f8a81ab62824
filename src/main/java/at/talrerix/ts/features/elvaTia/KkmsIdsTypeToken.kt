/*
 * Gson type token that lets initialize parse kkms ids into List<Int>.
 */
package at.talrerix.ts.features.elvaTia

import com.google.gson.reflect.TypeToken

class KkmsIdsTypeToken : TypeToken<List<Int>>()
