/*
 * Uploads a set of document Uris as one multipart form to stamp a transaction's tax-free form and
 * records the outcome in the view model. Each content Uri is written into a temporary file in the
 * app's external pictures folder by the PDF or JPEG exporter, chosen by MIME type; other Uris are
 * read directly as files. Every file becomes a numbered form part, the form is sent with the
 * transaction's id and creation time, and isSubmitted becomes true only for a successful HTTP
 * response. Temporary files are deleted in every case.
 */
package app.taxfree

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.compose.runtime.MutableState
import app.camera2.parseErrorContent
import app.utils.JpegExporter
import app.utils.PdfExporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.quameren.NetworkModule
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.File
import java.net.URI

suspend fun SubmitTffCoroutine(
    fileLocations: List<Uri>,
    transactionUUID: String,
    transactionCreatedAt: String,
    viewModel: TFFViewModel,
    context: Context
) {
    // Writing this state is how observers learn the result; every path out of the try sets it.
    val isValidated: MutableState<Boolean> = viewModel.isSubmitted
    val tempFiles = mutableListOf<File>()
    try {
        val multipartFormData: MultipartBody.Builder =
            MultipartBody.Builder().setType(MultipartBody.FORM)
        // Incremented before use, so parts are numbered from 1: the third file becomes part
        // document_file_03 named file03, while a tenth gives document_file_010.
        var index = 0
        fileLocations.forEach { fileLocation ->
            index += 1
            val fileLocationAsString: String = fileLocation.toString()
            // A Uri whose type the resolver cannot report is treated as JPEG, and any type other
            // than PDF gets the .jpg suffix.
            val mimeType: String =
                context.contentResolver.getType(fileLocation) ?: "image/jpeg"
            val filenameSuffix: String = when (mimeType) {
                "application/pdf" -> {
                    ".pdf"
                }

                else -> {
                    ".jpg"
                }
            }
            val fileCopiedInternally: File =
                if (fileLocationAsString.startsWith("content://")) {
                    withContext(Dispatchers.IO) {
                        return@withContext try {
                            // createTempFile appends its own unique characters after this prefix,
                            // so two files made in the same millisecond still get distinct names.
                            var filename =
                                "document#".plus(System.currentTimeMillis().toString())
                            val storagePicturesDir =
                                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                            val pictureStorageDirectory =
                                File(storagePicturesDir, "ztx_documents")
                            if (!pictureStorageDirectory.exists()) {
                                pictureStorageDirectory.mkdirs()
                            }
                            val file = File.createTempFile(
                                filename, filenameSuffix, pictureStorageDirectory
                            )
                            // Recorded at once so the finally block deletes it even if exporting
                            // or uploading fails.
                            tempFiles.add(file)
                            file
                        } catch (e: Throwable) {
                            Log.e("content://", "Failed to create temporary file", e)
                            // Failure is logged and rethrown, so the submission ends in the outer catch.
                            throw e
                        }
                    }
                } else {
                    // This constructor accepts only file URIs and throws for other schemes; these
                    // files are never added to tempFiles, so they are not deleted.
                    File(URI(fileLocationAsString))
                }

            if (fileLocationAsString.startsWith("content://")) {
                when (mimeType) {
                    "application/pdf" -> {
                        PdfExporter.exportAsPdf(fileLocation, fileCopiedInternally, context)
                    }

                    else -> {
                        JpegExporter.exportAsJpeg(fileLocation, fileCopiedInternally, context)
                    }
                }
            } // Otherwise the file is used as it is.
            // Create request body from file
            val requestBody = fileCopiedInternally.asRequestBody(mimeType.toMediaType())
            val multipart = MultipartBody.Part.createFormData(
                String.format("document_file_0%d", index),
                String.format("file0%d", index),
                requestBody
            )
            multipartFormData.addPart(multipart)
        }

        val body = multipartFormData.build()
        val response = NetworkModule.getApiService()
            .stampTaxFreeForm(transactionUUID, transactionCreatedAt, body)
        val apiResponseFromServer: Response = response.raw()
        val errorBody: ResponseBody? = response.errorBody()

        // Check response
        // Assert and notify listeners of whether or not the TFF stamping was accepted
        isValidated.value = if (apiResponseFromServer.isSuccessful) {
            Log.d("Submit TFF success", "Stamped TFF submitted!")
            true
        } else {
            Log.e("Submit TFF failed", "Stamped TFF submitted")
            // The error code parsed from the body may be null; the HTTP status code is stored
            // separately.
            viewModel.setErrorMessage(errorBody.parseErrorContent()?.code)
            viewModel.setErrorStatusCode(apiResponseFromServer.code)
            false
        }
    } catch (e: Exception) {
        e.localizedMessage?.let { Log.e("Submit TFF exception", it) }
        viewModel.setErrorMessage(e.message)
        isValidated.value = false
    } finally {
        // Only the copies made above are removed, on success and failure alike.
        tempFiles.forEach { it.delete() }
    }
}
