/* Stand-in for the maker's engine: a data stream whose skip skips exactly n bytes. */
package com.jalreto.game.engine;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class InputStreamEx extends DataInputStream {
	public InputStreamEx(InputStream in) {
		super(in);
	}

	@Override
	public long skip(long n) throws IOException {
		skipBytes((int) n);
		return n;
	}
}
