/*
 * Holds shared charset and empty-array constants plus two helpers. One is a null check that
 * reports through `ConfigListener` instead of throwing; the other folds a long into an int hash.
 * The static block also builds a zero-length decoder and sets its limit to 0, rethrowing any
 * decode failure as `IllegalArgumentException`.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ByteUtil {
	public static final Charset UTF_8;
	public static final byte[] EMPTY_BYTES;
	
	static {
		Charset.forName("US-ASCII");
		UTF_8 = Charset.forName("UTF-8");
		Charset.forName("ISO-8859-1");
		EMPTY_BYTES = new byte[0];
		ByteBuffer.wrap(ByteUtil.EMPTY_BYTES);
		ArrayDecoder decoder = new ArrayDecoder(ByteUtil.EMPTY_BYTES, 0, 0, false);
		try {
			decoder.setLimit(0);
		}
		catch(DecodeException e) {
			throw new IllegalArgumentException(e);
		}
	}
	
	public static void checkNotNull(Object obj, String message) {
		if(obj != ((Object)null)) {
			return;
		}
		
		ConfigListener.reportNull(message);
	}
	
	public static int hashLong(long v) {
		// XORs the high 32 bits into the low 32; e.g. 0x100000001 becomes 0x100000000, which
		// truncates to 0.
		return ((int)(v ^ (v >>> 0x20)));
	}
}
