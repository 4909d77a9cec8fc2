// Stand-in for Retrofit's Response (minified c.l): a() is the body, null unless the status is 2xx.
package c;

import retrofit2.Response;

public class l<T> {
    private final Response<T> response;

    l(Response<T> response) {
        this.response = response;
    }

    public T a() {
        return response.body();
    }
}
