// Stand-in for Retrofit's Callback (minified c.d): a(call, response) or a(call, failure).
package c;

public interface d<T> {
    void a(b_2<T> call, l<T> response);

    void a(b_2<T> call, Throwable t);
}
