/*
 * Holds one container's position, match count and the item kinds found there, built from a Tally
 * and written to a ByteBuf for sending. write and read must keep the same field order: three
 * coordinates, the count, a one-byte kind count, then an id and damage pair per kind.
 */
package com.welmera;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

public final class FoundContainer {

    public final int x;
    public final int y;
    public final int z;
    public final int count;
    public final List<int[]> kinds;

    public FoundContainer(int x, int y, int z, Tally tally) {
        // The long total is clamped to int: 3,000,000,000 becomes 2,147,483,647. The Tally's kinds
        // list is kept, not copied.
        this(x, y, z, (int) Math.min(tally.count, Integer.MAX_VALUE), tally.kinds);
    }

    private FoundContainer(int x, int y, int z, int count, List<int[]> kinds) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.count = count;
        this.kinds = kinds;
    }

    public void write(ByteBuf buf) {
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
        buf.writeInt(count);
        // The size fits in one byte because both Tally and read keep lists at or below MAX_KINDS.
        buf.writeByte(kinds.size());
        for (int[] kind : kinds) {
            buf.writeInt(kind[0]);
            buf.writeInt(kind[1]);
        }
    }

    public static FoundContainer read(ByteBuf buf) {
        int x = buf.readInt();
        int y = buf.readInt();
        int z = buf.readInt();
        int count = buf.readInt();
        // The kind count is read as 0 to 255 and capped at Tally.MAX_KINDS.
        int kindCount = Math.min(buf.readUnsignedByte(), Tally.MAX_KINDS);
        List<int[]> kinds = new ArrayList<>(kindCount);
        for (int i = 0; i < kindCount; i++) kinds.add(new int[] { buf.readInt(), buf.readInt() });
        return new FoundContainer(x, y, z, count, kinds);
    }
}
