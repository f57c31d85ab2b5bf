// Stand-in for Play services' ClientSettings (d: the per-API optional settings).
package i.e.b.d.d.n;

import android.accounts.Account;
import android.view.View;

import java.util.Map;
import java.util.Set;

public class d {
    public final Map d;

    public d(Account account, Set scopes, Map optionalApis, int gravity, View popupView, String packageName,
             String className, i.e.b.d.k.a signInOptions, boolean forceSignIn) {
        // Only the optional-API map is kept; every other argument is dropped here.
        d = optionalApis;
    }
}
