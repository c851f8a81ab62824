package at.talrerix.ts.data.remote.error

import at.talrerix.ts.data.remote.error.mappers.HttpExceptionMapper
import kotlin.reflect.KClass

/**
 * Kept at runtime because the mapper is looked up by reflection on the called API method.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
/**
 * Used as annotation parameter to declare a specific [HttpExceptionMapper] to be used to map an HTTP exception
 * of the the annotated method.
 */
annotation class ApiExceptionMapper(val value: KClass<out HttpExceptionMapper>)
