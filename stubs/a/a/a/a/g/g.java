// Stand-in for the obfuscated StringEntity of cz.msebera.android.httpclient; the served
// cz.msebera.android.httpclient.entity.StringEntity.
package a.a.a.a.g;

import java.io.UnsupportedEncodingException;

import cz.msebera.android.httpclient.entity.StringEntity;

public class g extends StringEntity {

    public g(String string) throws UnsupportedEncodingException {
        super(string);
    }
}
