// Stand-in for Google Mobile Ads' native ad implementation (a_4.h0() destroys it; c its icon, c.b_3 the drawable).
package i.e.b.d.g.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

public abstract class w40 extends i.e.b.d.a.z.c {
    public Engine a_4;
    public Icon c;

    public interface Engine {
        void h0() throws RemoteException;
    }

    public static class Icon {
        public Drawable b_3;
    }
}
