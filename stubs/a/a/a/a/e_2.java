// Stand-in for the obfuscated Header of cz.msebera.android.httpclient; a served BasicHeader.
package a.a.a.a;

import cz.msebera.android.httpclient.message.BasicHeader;

public class e_2 extends BasicHeader {

    public e_2(String name, String value) {
        super(name, value);
    }
}
