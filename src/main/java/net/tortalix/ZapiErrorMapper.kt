package net.tortalix

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lanvonex.network_util.exceptions.ZapiException
import com.lanvonex.network_util.response.ZapiErrorResponse
import io.reactivex.exceptions.CompositeException
import java.io.IOException
import okhttp3.Response
import retrofit2.HttpException
import retrofit2.Response as RetrofitResponse

/**
 * Maps from all possible error types to [ZapiException] exception
 * handles also more complex api results
 */
class ZapiErrorMapper(private val gson: Gson) {

    /*
     *  Extracts Zapi Exception from CompositeException. Returns null if doesn't find any Zapi exception
     */
    private fun findZapiException(e: CompositeException): ZapiException? {
        // This returns the first match in list order; any later ZapiException is ignored.
        return e.exceptions.find { it is ZapiException } as? ZapiException
    }

    /*
     *  Extracts Http Exception from CompositeException. Returns null if doesn't find any such exception
     */
    private fun findHttpException(e: CompositeException): HttpException? {
        // This is consulted only after findZapiException finds nothing, so an existing
        // ZapiException wins over an HttpException.
        return e.exceptions.find { it is HttpException } as? HttpException
    }

    /*
     * Parses Error body
     *
     * Construct ZapiException with current Http Status code and Zapi error code
     * Falls back to 9999 if there is no error body, 9012 if it is not in desired JSON format
     * and 9013 on an IOException
     */
    private fun parseErrorBody(statusCode: Int, errorString: String?): ZapiException {
        // Only fields present in the body end up here; -1 marks an absent field, so that field is
        // not added.
        val parameters = mutableMapOf<String,String>()
        var zapiExceptionCode: Int

        try {
            // Gson returns null for a null or empty string, which leads to code 9999.
            val errorResponse = gson.fromJson(errorString, ZapiErrorResponse::class.java)
            // If it's a proper ZAPI error body (Not low level Http error) will add all important parameters and error code
            if(errorResponse != null) {
                zapiExceptionCode = errorResponse.internalCode
                errorResponse.errors?.login?.let { parameters["login"] = it }
                if(errorResponse.numToRecord != -1) parameters["num_to_record"] = errorResponse.numToRecord.toString()
                if(errorResponse.attemptsLeft != -1) parameters["pin_attempts_left"] = errorResponse.attemptsLeft.toString()
                // The value is multiplied by 1000 and stored as a string, e.g. 120 becomes
                // "120000".
                if(errorResponse.youthProtectionPinRequiredUntil != -1L) parameters["pin_required_until"] = errorResponse.youthProtectionPinRequiredUntil.times(1000).toString()
                if(errorResponse.lockedUntil != -1L) parameters["pin_locked_until"] = errorResponse.lockedUntil.times(1000).toString()
                if(errorResponse.totalLockedSeconds != -1L) parameters["pin_locked_total"] = errorResponse.totalLockedSeconds.times(1000).toString()
                if(errorResponse.numToRemove != -1) parameters["num_to_remove"] = errorResponse.numToRemove.toString()
            }
            else {
                // No error body, so the default code is returned
                zapiExceptionCode = 9999
            }
        }

        catch (jse : JsonSyntaxException) {
            zapiExceptionCode = 9012
        }

        catch (jie : IOException) {
            zapiExceptionCode = 9013
        }

        // parameters is empty for fallback codes or for a body without optional fields.
        return ZapiException(zapiExceptionCode, statusCode, parameters)
    }

    /**
     * The !! throws a NullPointerException if the exception carries no response.
     */
    private fun fromHttpException(e: HttpException): ZapiException = fromRetrofitResponse(e.response()!!)

    /**
     * Given non null [Throwable] returns [ZapiException]
     * Also looks into [CompositeException]s for a [ZapiException] or [HttpException] and converts it
     */
    fun toZapiException(throwable: Throwable): ZapiException = when (throwable) {
        is ZapiException -> throwable
        is HttpException -> fromHttpException(throwable)
        is CompositeException -> findZapiException(throwable) ?: findHttpException(throwable)?.let { toZapiException(it) } ?: ZapiException(throwable)
        else -> ZapiException(throwable)
    }

    /**
     * Constructs [ZapiException] from an OkHttp [Response] with the http error status code and Zapi error code from
     * Json body response if exists, if not algorithm will fallback to default codes.
     */
    @Throws(IOException::class)
    fun fromOkHttpResponse(response: Response) : ZapiException = parseErrorBody(response.code(), response.body()!!.string())

    /**
     * Constructs [ZapiException] from a Retrofit response with the http error status code and Zapi error code from
     * Json body response if exists, if not algorithm will fallback to default codes.
     */
    fun fromRetrofitResponse(response: RetrofitResponse<*>) : ZapiException = try {
        parseErrorBody(response.code(), response.errorBody()!!.string())
    } catch (e: IOException) {
        ZapiException(9013, response.code(), mutableMapOf<String,String>())
    }
}
