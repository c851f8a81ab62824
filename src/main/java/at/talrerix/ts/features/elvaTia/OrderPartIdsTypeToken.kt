/*
 * Gson type token that lets initialize parse order part ids into List<String>.
 */
package at.talrerix.ts.features.elvaTia

import com.google.gson.reflect.TypeToken

class OrderPartIdsTypeToken : TypeToken<List<String>>()
