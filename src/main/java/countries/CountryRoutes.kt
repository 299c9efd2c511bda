package countries

import android.content.Context
import com.meltenor.meltenor.R

/** The kinds of country picker (route "countries/{type}"): phone shows each country's dial code. */
enum class CountryRoutes(val type: String) {
    PHONE("phone"), NATIONALITY("nationality"), PAYMENT("payment");

    /** Builds the picker's route for a type. */
    class RouteType(private val route: String) {
        fun buildRoute(type: String) = route.replace("{type}", type)
    }

    companion object {
        val countryRouteType = RouteType("countries/{type}")

        fun fromType(type: String?) = entries.find { it.type == type }

        /** The saved-state key under which the picker hands the picked country code back. */
        const val RESULT_KEY = "selectedCountryCode"

        /** The app's country table (countries_array_of_arrays): code to [code, name, dial code], in table order. */
        fun countryTable(context: Context): LinkedHashMap<String, Array<String>> {
            val table = context.resources.obtainTypedArray(R.array.countries_array_of_arrays)
            val countries = LinkedHashMap<String, Array<String>>()
            for (i in 0 until table.length()) {
                val country = context.resources.getStringArray(table.getResourceId(i, 0))
                countries[country[0]] = country
            }
            table.recycle()
            return countries
        }
    }
}
