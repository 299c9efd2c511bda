/*
 * Builds a multipart form from a purchase action and a list of document URIs, uploads it with
 * updatePurchase for the given trip, and reports the outcome through the view model. Content URIs
 * are first exported into temporary local files, and the finally block deletes those files on
 * every path. The view model's isDeletionInProgress flag is set true before any work and false
 * again before the success, failure or error state is set.
 */
package app.trips.coroutines

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import app.camera2.parseErrorContent
import app.utils.JpegExporter
import app.utils.PdfExporter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.screens.invoices.models.SerialNumber
import net.quameren.NetworkModule
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddAdditionalDocument(
    private val viewModel: TripViewModel,
    private val actionType: String,
    private val refund: Boolean?,
    private val productsDescription: String?,
    private val serialNumbers: List<SerialNumber>?,
    private val uris: List<Uri>,
    private val tripId: String,
    private val tripRef: String,
    private val appContext: Context) {
    /**
     * Makes an empty, uniquely named file in a ztx_documents subfolder of the app's external
     * pictures directory, with the suffix giving the extension.
     */
    class TempDocumentFile(private val context: Context, private val suffix: String) {
        fun create(): File {
            return try {
                // createTempFile adds its own random part after this prefix, so two calls in the
                // same millisecond still get different files.
                val documentName = "document#" + System.currentTimeMillis()
                val pictureFolder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                val tempPictureFolder = File(pictureFolder, "ztx_documents")
                if (!tempPictureFolder.exists()) {
                    tempPictureFolder.mkdirs()
                }
                // If the folder could not be made, this call throws, and the catch below logs and
                // rethrows.
                File.createTempFile(documentName, suffix, tempPictureFolder)
            } catch (e: Throwable) {
                Log.e("content://", "Failed to create temporary file", e)
                // On any failure the exception is passed on to the caller, which reports it.
                throw e
            }
        }
    }

    suspend fun addAdditionalDocument() {
        viewModel.isDeletionInProgress.emit(true)
        val tempFiles = mutableListOf<File>()
        try {
            val requestBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            requestBodyBuilder
                .addFormDataPart("action_type", actionType)

            // A null refund leaves the field out; true is sent as "1" and false as "0".
            refund?.let { requestBodyBuilder.addFormDataPart("refund", if (it) "1" else "0") }
            if(!productsDescription.isNullOrEmpty()) {
                requestBodyBuilder.addFormDataPart("products_description", productsDescription)
            }

            // All serial numbers go into one form field as a single JSON array; a null or empty
            // list leaves the field out.
            if(!serialNumbers.isNullOrEmpty()) {
                val listType = Types.newParameterizedType(List::class.java, SerialNumber::class.java)
                val adapter: JsonAdapter<List<SerialNumber>> =
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(listType)
                val serialNumbersJson = adapter.nullSafe().toJson(serialNumbers)
                requestBodyBuilder.addFormDataPart("serial_number", serialNumbersJson)
            }

            // Starts at -1 so the first increment gives 0, and part names count from
            // documentNumber + 1.
            var documentNumber = -1
            uris.forEach { uri ->
                documentNumber += 1
                val sourceUri = uri.toString()

                // An unknown type is treated as JPEG; only application/pdf gets ".pdf", and every
                // other type gets ".jpg".
                val mimeType = appContext.contentResolver.getType(uri) ?: "image/jpeg"
                val fileExt = when(mimeType) {
                    "application/pdf" -> ".pdf"
                    else -> ".jpg"
                }

                // Content URIs get a fresh temp file, created on the IO dispatcher and recorded
                // for deletion; any other URI is opened directly as a file and is never deleted.
                val file = (
                        if (sourceUri.startsWith("content://")) {
                            withContext(Dispatchers.IO) {
                                TempDocumentFile(appContext, fileExt).create()
                            }.also { tempFiles.add(it) }
                        } else {
                            File(URI(sourceUri))
                        }
                )

                // Content URIs are copied into the local file before upload
                if (sourceUri.startsWith("content://")) {
                    when(mimeType) {
                        "application/pdf" -> PdfExporter.exportAsPdf(uri, file, appContext)
                        else -> JpegExporter.exportAsJpeg(uri, file, appContext)
                    }
                }

                // The "0" is literal, not padding: the first URI gives document_file_01 and
                // file01, the tenth gives document_file_010 and file010.
                val documentName = String.format("document_file_0%d", documentNumber + 1)
                val fileName = String.format("file0%d", documentNumber + 1)


                val requestBody = file.asRequestBody(mimeType.toMediaType())

                val part = MultipartBody.Part.createFormData(documentName, fileName, requestBody)
                requestBodyBuilder.addPart(part)
            }


            val mRequestBody = requestBodyBuilder.build()

            val apiService= NetworkModule.getApiService()



            val response = apiService.updatePurchase( tripId,
                tripRef,
                mRequestBody)
            viewModel.isDeletionInProgress.emit(false)
            // A successful response with a null body changes no result state.
            when (response.isSuccessful) {
                true -> {
                    val data = response.body()
                    if (data != null) {
                        Log.d("Add Additional Purchase", "Add Additional Purchase: $data")

                            viewModel.tripResultData.value = data.data
                            viewModel.setDeletionSuccessful(true)

                    }
                }
                else -> {
                    Log.e("Add Additional Purchase failed", "Add Additional Purchase failed")

                    // If there is no error body, or it cannot be parsed, the error message is set
                    // to null, but the HTTP status code is still recorded.
                    val err = response.errorBody()?.parseErrorContent()
                    viewModel.setErrorMessage(err?.code)
                    viewModel.setStatusCode(response.code())
                    viewModel.setDeletionSuccessful(false)
                }
            }
        } catch (e: Exception) {
            // Failures while building, exporting or sending land here, so the progress flag is
            // cleared on this path too; the status code is left unchanged.
            viewModel.isDeletionInProgress.emit(false)
            e.localizedMessage?.let { Log.e("Add Additional Purchase exception", it) }
            viewModel.setErrorMessage(e.message)
            viewModel.setDeletionSuccessful(false)
        } finally {
            // Runs after success, failure or exception, and removes only the temporary copies.
            tempFiles.forEach { it.delete() }
        }
    }

}
