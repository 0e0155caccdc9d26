/*
 * Byte size units from bytes to petabytes, each standing for 1024 raised to its exponent.
 */
package util.size;

public enum SizeUnit {
	B(0),
	KB(1),
	MB(2),
	GB(3),
	TB(4),
	PB(5);

	SizeUnit(int exponent) {
		this.exponent = exponent;
	}

	// Computes 1024^exponent once and caches the result
	public final long toBytes() {
		// Every computed value is at least 1, so the initial -1 marks "not yet computed"; MB loops
		// twice, giving 1048576.
		if (cachedBytes > 0) {
			return cachedBytes;
		}
		long bytes = 1;
		for (int i = 0; i < exponent; i++) {
			bytes *= 1024;
		}
		this.cachedBytes = bytes;
		return bytes;
	}

	public final int exponent;
	public long cachedBytes = -1;
}
