package app.billing;

import ch.s_2;
import ch.t_2;

final class SubCanceledKeyProvider extends t_2<String> implements bh.l_2<jh.j_2<?>, String> {
    public static final SubCanceledKeyProvider INSTANCE = new SubCanceledKeyProvider();

    SubCanceledKeyProvider() {
        super(1);
    }

    @Override
    public final String invoke(final jh.j_2<?> property) {
        s_2.f(property, "it");
        return "was_sub_canceled";
    }
}
