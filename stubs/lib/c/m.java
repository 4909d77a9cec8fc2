// Stand-in for Retrofit (minified c.m): hands on to Retrofit 2.9. a(Class) gives the service:
// each of its methods is a GET of the url in its @c.a.x argument, calling back on the main looper.
package c;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import a.ad;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class m {
    private final Retrofit retrofit;

    private m(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    private interface Fetch {
        @GET
        Call<ad> get(@Url String url);
    }

    /** Creates the service. */
    public <T> T a(Class<T> service) {
        final Fetch fetch = retrofit.create(Fetch.class);
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
                (proxy, method, args) -> new b_2<>(fetch.get(urlOf(method.getParameterAnnotations(), args)))));
    }

    private static String urlOf(Annotation[][] parameterAnnotations, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof c.a.x) return (String) args[i];
            }
        }
        throw new IllegalArgumentException("no @x url argument");
    }

    /** Builder: a(String) base url, a(a.x) client, a() build. */
    public static class a_2 {
        private final Retrofit.Builder builder = new Retrofit.Builder()
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        return body -> new ad(body.bytes());
                    }
                });

        public a_2 a(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        public a_2 a(a.x client) {
            builder.client(client.client);
            return this;
        }

        public m a() {
            return new m(builder.build());
        }
    }
}
