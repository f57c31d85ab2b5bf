/*
 * Relays four callbacks: b() and a() call callback.onDone(), b() and d() call progressDialog.a(),
 * and c() sets SharedState.status to 0.
 */
package ads.init

class DialogAdListener(
    val progressDialog: i.i.a.e,
    val callback: SharedState.Callback
) : i.e.b.d.a.l_2() {
    override fun b(adError: i.e.b.d.a.a) {
        progressDialog.a()
        callback.onDone()
    }

    override fun d() {
        progressDialog.a()
    }

    override fun c() {
        SharedState.status = 0
    }

    override fun a() {
        callback.onDone()
    }
}
