package app.data.room;

import java.io.IOException;

/**
 * Runs every block on a fresh connection over the open helper's database, whatever the readOnly
 * flag says.
 */
public final class SqlDriver implements r0.b_2 {

    public final e.a_2 holder;

    public SqlDriver(e.a_2 holder) {
        this.holder = holder;
    }

    @Override
    public final Object I(boolean readOnly, S2.p_2 block, I2.d_2 continuation) {
        y0.b_2 openHelper = (y0.b_2) this.holder.b;
        openHelper.getClass();
        y0.a_2 db = openHelper.P();
        // The block gets a transaction runner and may suspend, so its result can be a suspension
        // marker.
        return block.i(new RoomTransactionRunner(new SqlConnection(db)), continuation);
    }

    @Override
    public final void close() throws IOException {
        ((y0.b_2) this.holder.b).close();
    }
}
