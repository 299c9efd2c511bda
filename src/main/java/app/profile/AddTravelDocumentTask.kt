/*
 * Uploads a travel document to the profile API as one multipart form request and reports the
 * result on ProfileViewModel. run() adds the text fields and then one file part per URI. Content
 * URIs are first exported into temporary JPEG or PDF files, while other URIs are read in place.
 * The response either updates the travel document list or sets an error message and status code,
 * and webKycFetched tells observers which way it went. Temporary copies are deleted in finally,
 * after the request has finished.
 */
package app.profile

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import app.camera2.parseErrorContent
import java.io.File
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.quameren.NetworkModule
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.utils.JpegExporter
import app.utils.PdfExporter

class AddTravelDocumentTask(
    private val viewModel: ProfileViewModel,
    private val documentType: String,
    private val documentNumber: String?,
    private val expiresOn: String?,
    private val issuingCountry: String?,
    private val documentUris: List<Uri>,
    private val appContext: Context
) {

    /**
     * Must be called from a coroutine; caSurveyLoading is set true here and reset to false on both
     * the response path and the exception path.
     */
    suspend fun run() {
        viewModel.caSurveyLoading.emit(true)
        val tempFiles = mutableListOf<File>()

        try {
            val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            multipartBuilder.addFormDataPart("document_type", documentType)
            // Optional fields that are null are left out of the form entirely rather than sent
            // empty.
            if (documentNumber != null) {
                multipartBuilder.addFormDataPart("document_number", documentNumber)
            }
            if (expiresOn != null) {
                multipartBuilder.addFormDataPart("expires_on", expiresOn)
            }
            if (issuingCountry != null) {
                multipartBuilder.addFormDataPart("issuing_country", issuingCountry)
            }
            documentUris.forEachIndexed { index, uri ->
                val fileUri = uri.toString()
                // The MIME type chooses both the temp file suffix and the part's media type; an
                // unknown type is treated as JPEG.
                val fileType =
                    appContext.contentResolver.getType(uri) ?: "image/jpeg"

                val file =
                    if (fileUri.startsWith("content://")) {
                        // Content URIs are copied into a temporary file
                        withContext(Dispatchers.IO) {
                            runCatching {
                                // The file is created on the IO dispatcher in ztx_documents under
                                // the app's external Pictures directory, which is made on first
                                // use; a failure is logged and rethrown into the outer catch.
                                File.createTempFile(
                                    "document#${System.currentTimeMillis()}",
                                    if (fileType == "application/pdf") ".pdf" else ".jpg",
                                    File(
                                        appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                        "ztx_documents"
                                    ).apply {
                                        if (!exists()) {
                                            mkdirs()
                                        }
                                    }
                                )
                            }.onFailure {
                                Log.e("content://", "Failed to create temporary file", it)
                            }.getOrThrow()
                        }

                    } else File(URI(fileUri))

                // Only copies made from content URIs are queued for deletion, so a file URI source
                // is never removed; any type other than PDF is exported as JPEG.
                if (fileUri.startsWith("content://")) {
                    tempFiles.add(file)
                    if (fileType != "application/pdf") {
                        JpegExporter.exportAsJpeg(uri, file, appContext)
                    } else {
                        PdfExporter.exportAsPdf(
                            uri,
                            file,
                            appContext
                        )
                    }
                }

                // Parts are numbered from one after a literal zero, so index 0 gives
                // document_file_01 and file01, and index 9 gives document_file_010.
                multipartBuilder.addPart(
                    MultipartBody.Part.createFormData(
                        name = String.format("document_file_0%d", index + 1),
                        filename = String.format("file0%d", index + 1),
                        body = file.asRequestBody(fileType.toMediaTypeOrNull())
                    )
                )
            }
            val requestBody = multipartBuilder.build()
            val client = NetworkModule.getApiService().createTravelDocument(requestBody)
            viewModel.caSurveyLoading.emit(false)
            if (client.raw().isSuccessful) {
                client.body()?.also {
                    Log.d("Add Travel Document", "Add Travel Document: $it")
                    viewModel.travelDocuments.value =
                        it.travelDocumentDatas
                    // Skipped when the view model holds no profile data.
                    viewModel.getProfileData()?.travelDocumentsMissing = it.travelDocumentsMissing
                    viewModel.webKycFetched.value = true
                }
            } else {
                Log.e("Add Travel Document failed", "Add Travel Document failed")
                val error = client.errorBody().parseErrorContent()
                viewModel.setErrorMessage(error?.code)
                viewModel.setStatusCode(client.raw().code)
                viewModel.webKycFetched.value = false
            }
        } catch (ex: java.lang.Exception) {
            viewModel.caSurveyLoading.emit(false)
            ex.localizedMessage?.also {
                Log.e("Add Travel Document exception", it)
            }
            viewModel.setErrorMessage(ex.message)
            viewModel.webKycFetched.value = false
        } finally {
            // Runs after the request, so the copies are deleted whether the upload succeeded,
            // failed or threw.
            tempFiles.forEach { it.delete() }
        }
    }
}
