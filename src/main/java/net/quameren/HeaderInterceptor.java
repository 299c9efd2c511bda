/*
 * An OkHttp interceptor that adds headers to each outgoing request and then proceeds with the
 * rebuilt request. It sets a bearer Authorization header from the secure preferences, a User-Agent
 * built from the app version and Build values, the default language, and an Accept-Language list
 * weighted from the device locale list.
 */
package net.quameren;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import core.KeystoreProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request.Builder builder = chain.request().newBuilder();
    // The tokens are saved in the secure preferences (where sign-in and the old-token migration
    // write them), not in the plain ones.
    SharedPreferences preferences = KeystoreProvider.securePreferences;
    // If the key is absent, the header is "Bearer " followed by nothing.
    builder.header("Authorization", "Bearer ".concat(String.valueOf(preferences.getString("ZTXAccessToken", ""))));

    // The version 2.17.2 and the build number 308 join with a dot, followed by the Android
    // release, brand and model in parentheses.
    String userAgent = String.format("Ledgerly/%1$s.%2$s (Android %3$s; %4$s %5$s)",
            "2.17.2",
            String.format(Locale.ENGLISH, "%d", 308),
            Build.VERSION.RELEASE,
            Build.BRAND,
            Build.MODEL);
    Log.d("User Agent", "User Agent: ".concat(userAgent));
    builder.header("User-Agent", userAgent);
    builder.header("Device-Language", Locale.getDefault().getLanguage().toString());

    LocaleList locales = LocaleList.getDefault();
    // Null entries in the locale list are skipped before tags are built.
    ArrayList<Locale> presentLocales = new ArrayList<>();
    int size = locales.size();
    for (int i = 0; i < size; i++) {
      Locale locale = locales.get(i);
      if (locale != null) {
        presentLocales.add(locale);
      }
    }
    ArrayList<String> languageTags = new ArrayList<>(presentLocales.size());
    for (Locale locale : presentLocales) {
      languageTags.add(locale.toLanguageTag());
    }

    // Join the tags, each following one with a lower quality weight
    Iterator<String> iterator = languageTags.iterator();
    // An empty locale list throws, so the request fails before it is sent.
    if (!iterator.hasNext()) {
      throw new UnsupportedOperationException("Empty collection can't be reduced.");
    }
    String acceptLanguage = iterator.next();
    float weight = 1.0F;
    while (iterator.hasNext()) {
      String tag = iterator.next();
      // Each following tag gets 0.1 less weight, formatted with Locale.ROOT so the decimal point
      // is a dot. For example, en-US, de-DE and fr give "en-US,de-DE;q=0.9,fr;q=0.8".
      weight -= 0.1F;
      acceptLanguage = acceptLanguage + "," + tag + ";q=" + String.format(Locale.ROOT, "%.1f", weight);
    }
    builder.header("Accept-Language", acceptLanguage);

    return chain.proceed(builder.build());
  }
}
