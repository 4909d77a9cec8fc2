// Stand-in for Retrofit's Call (minified c.b_2): a(d) enqueues; hands on to Retrofit 2.9.
package c;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class b_2<T> {
    private final Call<T> call;

    b_2(Call<T> call) {
        this.call = call;
    }

    public void a(final d<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> ignored, Response<T> response) {
                callback.a(b_2.this, new l<>(response));
            }

            @Override
            public void onFailure(Call<T> ignored, Throwable t) {
                callback.a(b_2.this, t);
            }
        });
    }
}
