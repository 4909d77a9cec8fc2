// Stand-in for OkHttpClient (minified a.x): hands on to OkHttp 3; new x.a_2().a() builds one.
package a;

import okhttp3.OkHttpClient;

public class x {
    public final OkHttpClient client;

    private x(OkHttpClient client) {
        this.client = client;
    }

    public static class a_2 {
        public x a() {
            return new x(new OkHttpClient.Builder().build());
        }
    }
}
