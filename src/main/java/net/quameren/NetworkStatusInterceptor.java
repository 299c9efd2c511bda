/*
 * An OkHttp interceptor that fails the call with an IOException when the active network lacks
 * internet capability. It also closes 401, 502, 503 and 521 responses and turns them into
 * IOExceptions with distinct messages, returning any other response unchanged.
 */
package net.quameren;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import app.utils.ConnectivityHolder;

public final class NetworkStatusInterceptor implements Interceptor {
  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    // Check if there's an active connection
    ConnectivityManager connectivityManager = ConnectivityHolder.INSTANCE.connectivityManager;
    NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());

    // Capabilities are null when there is no active network, which counts as disconnected.
    boolean isConnected = nc!= null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    if (!isConnected) {
      throw new IOException("INTERNET_UNAVAILABLE");
    }
    Response response = chain.proceed(chain.request());

    int code = response.code();
    if (code == 401) {
      // The response is closed before throwing because the caller never receives it to close.
      response.close();
      throw new IOException("unauthorized_401");
    }
    if (code == 521 || code == 502 || code == 503) {
      response.close();
      throw new IOException("ERROR_DEFAULT");
    }
    return response;
  }
}
