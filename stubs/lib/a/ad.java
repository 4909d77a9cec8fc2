// Stand-in for OkHttp's ResponseBody (minified a.ad): the body read on OkHttp's thread; c() is its byte stream.
package a;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ad {
    private final byte[] bytes;

    public ad(byte[] bytes) {
        this.bytes = bytes;
    }

    public InputStream c() {
        return new ByteArrayInputStream(bytes);
    }
}
