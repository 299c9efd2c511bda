/*
 * Holds the loading flag that the bank code screen sets and reads string arrays from app
 * resources. getStringArray copies a typed array into a list and recycles it. isSupportedCode uses
 * it to check a code's two-letter prefix against the unsupported countries array. getCountries
 * reads the first entry of each nested array in the country table.
 */
package bankcodes

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.meltenor.meltenor.R
import java.util.ArrayList

class BankCodeViewModel : ViewModel() {
    /**
     * BankCodeScreen writes this on every composition, setting it to whether the chosen country
     * has no fields.
     */
    val loading = mutableStateOf(false)

    /** The codes of the app's country table (countries_array_of_arrays): their IBAN accounts need no BIC. */
    fun getCountries(context: Context): List<String> {
        val table = context.resources.obtainTypedArray(R.array.countries_array_of_arrays)
        // Each table entry is the ID of another string array and its first element is taken, so
        // every nested array must be non-empty or the index throws.
        val codes = (0 until table.length()).map { context.resources.getStringArray(table.getResourceId(it, 0))[0] }
        // The typed array is recycled only after all IDs are read, because it must not be used
        // after recycling.
        table.recycle()
        return codes
    }

    companion object {
        fun getStringArray(context: Context, resId: Int):
            ArrayList<String?> {
            val array = context.resources.obtainTypedArray(resId)
            // Entries that do not resolve to a string may come back as null, hence the nullable
            // element type.
            val resultArray = ArrayList<String?>(array.length())
            for (i in 0 until array.length()) {
                val x = array.getString(i)
                resultArray.add(x)
            }
            array.recycle()
            return resultArray
        }

        /**
         * Returns false only when the code starts with two letters that are listed
         * in the unsupported countries array.
         */
        fun isSupportedCode(context: Context, code: String): Boolean {
            if (code.length >= 2) {
                val array = getStringArray(context, R.array.unsupported_countries)
                val subStr = code.substring(0, 2)
                // Example: "1A23" has a digit in its prefix and returns true without reading the
                // array, while "de89" is checked as "DE".
                for(i in subStr.indices){
                    if(!subStr[i].isLetter()){
                        return true
                    }
                }
                // contains is case-sensitive, so array entries must be uppercase to match the
                // uppercased prefix.
                return !array.contains(subStr.uppercase())
            }
            return true
        }
    }
}
