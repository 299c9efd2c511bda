/*
 * Uploads a purchase for a trip as one multipart form: the country, an optional amount, one file
 * part per selected document, and optional serial numbers as a JSON string. Content URIs are first
 * copied into temporary files under the app's external pictures directory. Those files are listed
 * in tempFiles and deleted in the finally block whatever the outcome. The view model's busy flag
 * brackets the work, and its trip data, saved flag, error message and status code carry the result
 * back.
 */
package app.trips.coroutines

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import app.camera2.parseErrorContent
import app.utils.JpegExporter
import app.utils.PdfExporter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.meltenor.meltenor.screens.invoices.models.SerialNumber
import net.quameren.NetworkModule
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.meltenor.meltenor.network.models.trips.TripData

// The busy flag and the trip the upload answers, kept on the view model's own state.
private fun TripViewModel.setDeletingState(value: Boolean) { deletingState.value = value }
private fun TripViewModel.setTripData(data: TripData?) { tripData.value = data }

suspend fun addPurchase(
    viewModel: TripViewModel,
    country: String,
    purchaseAmount: String?,
    imageFiles: List<Uri>,
    serialNumbers: List<SerialNumber>?,
    tripId: String,
    localContext: Context,
) {
    // Cleared again after the response and in the exception handler, so the busy flag covers file
    // copying as well as the network call.
    viewModel.setDeletingState(true)
    // Declared outside the try so the finally block can delete every temporary file created, even
    // when a later export or the request fails.
    val tempFiles = mutableListOf<File>()
    try {
        val multipartBuilder = MultipartBody.Builder()
        multipartBuilder.setType(MultipartBody.FORM)

        // Convert core purchase data to form fields
        multipartBuilder.addFormDataPart("country", country)

        // A null amount and an empty amount both leave the field out entirely rather than sending
        // an empty value.
        if (!purchaseAmount.isNullOrEmpty()) {
            multipartBuilder.addFormDataPart("amount", purchaseAmount)
        }
        // i counts from 1, so the first document becomes part document_file_01 with file name
        // file01, and the second becomes document_file_02.
        var i = 0
        imageFiles.forEach {
            i++
            val documentName = "document_file_0%d".format(i)
            val fileName = "file0%d".format(i)
            val filePath = it.toString()

            // check file type
            val contentResolver = localContext.contentResolver
            // A type the resolver cannot report falls back to image/jpeg; only application/pdf
            // selects the .pdf extension and the PDF exporter.
            val mimeType = contentResolver.getType(it) ?: "image/jpeg"
            val extension = if (mimeType == "application/pdf") {
                ".pdf"
            } else {
                ".jpg"
            }
            // Content URIs are copied into a temporary file before upload
            val imageFile = if (filePath.startsWith("content://")) {
                // Directory and temp-file creation run on the IO dispatcher; the timestamp prefix
                // plus createTempFile's own generated suffix keep the names distinct.
                withContext(Dispatchers.IO) {
                    try {
                        val timestamp = System.currentTimeMillis()
                        val storageDir = localContext.getExternalFilesDir(
                            Environment.DIRECTORY_PICTURES
                        )
                        val documentsDir = File(storageDir, "ztx_documents")
                        if (!documentsDir.exists()) {
                            documentsDir.mkdirs()
                        }
                        val tempFile =
                            File.createTempFile("document#$timestamp", extension, documentsDir)
                        // Registered as soon as it exists so cleanup still covers it if exporting
                        // fails afterwards.
                        tempFiles.add(tempFile)
                        tempFile
                    } catch (e: Throwable) {
                        Log.e("content://", "Failed to create temporary file", e)
                        // If the temporary file cannot be created, the upload is abandoned and
                        // reported as failed.
                        throw IOException("Failed to create temporary file", e)
                    }
                }
            } else {
                // Other URIs are read in place; File(URI) accepts only absolute file-scheme URIs,
                // otherwise its IllegalArgumentException reaches the outer catch.
                File(URI(filePath))
            }
            // The temporary file starts empty, so the exporter matching the MIME type is given the
            // source URI and that file before the file is attached.
            if (filePath.startsWith("content://")) {
                // check file type
                if (mimeType != "application/pdf") {
                    JpegExporter.exportAsJpeg(it, imageFile, localContext)
                } else {
                    PdfExporter.exportAsPdf(it, imageFile, localContext)
                }
            }
            val imageRequestBody = imageFile.asRequestBody(mimeType.toMediaType())
            val imagePart = MultipartBody.Part.createFormData(
                documentName, fileName, imageRequestBody,
            )
            multipartBuilder.addPart(imagePart)
        }

        // A null or empty list sends no serial_number field; otherwise the list is written as one
        // JSON array string, with null properties kept as explicit nulls.
        if (!serialNumbers.isNullOrEmpty()) {
            val serialNumbersJson = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter<List<SerialNumber>>(
                    Types.newParameterizedType(
                        List::class.java,
                        SerialNumber::class.java
                    )
                )
                .serializeNulls()
                .toJson(serialNumbers)

            multipartBuilder.addFormDataPart(
                "serial_number",
                serialNumbersJson
            )
        }

        val body = multipartBuilder.build()

        val response = NetworkModule.getApiService().addPurchase(tripId, body)
        // Cleared before the result is inspected, so both successful and error responses end the
        // busy state.
        viewModel.setDeletingState(false)
        if (response.isSuccessful) {
            // A successful response without a body changes neither the trip data nor the saved
            // flag.
            response.body()?.let {
                Log.d("Add Purchase", "Add Purchase: $it")
                viewModel.setTripData(it.data)
                viewModel.setTripSaved(true)
            }
        } else {
            Log.e("Add Purchase failed", "Add Purchase failed")
            val content = response.errorBody().parseErrorContent()
            viewModel.setErrorMessage(content?.code)
            viewModel.setStatusCode(response.code())
            viewModel.setTripSaved(false)
        }
    } catch (e: Exception) {
        // Any exception, including the IOException for a failed temporary file or a failed
        // request, ends the busy state and reports failure through the exception's message.
        viewModel.setDeletingState(false)
        e.localizedMessage?.let { Log.e("Add Purchase exception", it) }
        viewModel.setErrorMessage(e.message)
        viewModel.setTripSaved(false)
    } finally {
        // Runs on every path; the boolean result of delete is not checked.
        tempFiles.forEach { it.delete() }
    }
}
