/*
 * Retrofit call that fetches the raw response body from whatever full URL is passed in.
 */
package com.garsato.hindishayari.utility;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RemoteApi {
    @GET
    Call<ResponseBody> fetchData(
            @Url String url
    );
}
