/*
 * Casts the target, passes the incoming arguments with true to its a.j.a, and returns a constant
 * result string.
 */
package app.flutter.host;

public final class TorchToggleHandler implements Ng.e_2.a_2, L1.b_2.c_2 {

    public final Object target;

    public TorchToggleHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object e(L1.b_2.a_2 args) {
        ((z.C_2.f_2) target).a.j.a(args, true);
        return "TorchOn";
    }
}
