/* Stand-in for the maker's engine: a data output stream. */
package com.jalreto.game.engine;

import java.io.DataOutputStream;
import java.io.OutputStream;

public class OutputStreamEx extends DataOutputStream {
	public OutputStreamEx(OutputStream out) {
		super(out);
	}
}
