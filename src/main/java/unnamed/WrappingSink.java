/*
 * Adapts writes in one of two modes set by the constructor. Kind 0 wraps another WrappingSink and
 * brackets each close, flush and write chunk with enter and exit on an ExceptionTimeout, turning
 * an IOException into the timeout's exception when timedOut is true. Kind 1 copies Buffer segments
 * into an OutputStream and calls throwIfReached on the timeout before each segment. The inner and
 * target fields swap roles by kind, so the casts in each method must match the constructor used.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class WrappingSink implements Sink {
	public final int kind;
	/**
	 * Kind 0 keeps the wrapped sink here and the ExceptionTimeout in target; kind 1 keeps the
	 * TimeoutBase here and the OutputStream in target.
	 */
	public final Object inner;
	public final Object target;
	
	public WrappingSink(ExceptionTimeout timeout, WrappingSink sink) {
		this.kind = 0;
		this.target = timeout;
		this.inner = sink;
	}
	
	public WrappingSink(TimeoutBase timeout, OutputStream out) {
		this.kind = 1;
		this.inner = timeout;
		this.target = out;
	}

	@Override
	public final TimeoutBase timeout() {
		switch (this.kind) {
			case 0:
				return (ExceptionTimeout) this.target;
				
			default:
				return (TimeoutBase) this.inner;
		}
	}
	
	@Override
	public final void close() {
		try {
			int kind = this.kind;
			Object target = this.target;
			
			switch (kind) {
				case 0:
					var exceptionTimeout = (ExceptionTimeout) target;
					// exit gets false when the inner call threw and true once it returned.
					exceptionTimeout.enter();

					try {
						try {
							// lets the IOException handler compile, as the nested call declares none
							if (false) {
								throw (IOException) null;
							}
							((WrappingSink) this.inner).close();
						} catch (IOException e) {
							if (exceptionTimeout.timedOut())
								throw exceptionTimeout.newTimeoutException(e);
							else throw e;
						}
					} catch (Throwable error) {
						exceptionTimeout.exit(false);
						throw error;
					}

					exceptionTimeout.exit(true);
					return;

				default:
					((OutputStream) target).close();
			}
		} catch (Throwable undeclared) {
			// Checked exceptions leave undeclared through sneakyThrow, because these Sink methods
			// declare none.
			throw sneakyThrow(undeclared);
		}
	}

	@Override
	public final void flush() {
		try {
			int kind = this.kind;
			var target = this.target;
			
			switch (kind) {
				case 0:
					var exceptionTimeout = (ExceptionTimeout) target;
					exceptionTimeout.enter();
					
					try {
						try {
							// lets the IOException handler compile, as the nested call declares none
							if (false) {
								throw (IOException) null;
							}
							((WrappingSink) this.inner).flush();
						} catch (IOException e) {
							if (exceptionTimeout.timedOut())
								throw exceptionTimeout.newTimeoutException(e);
							
							else throw e;
						}
					} catch (Throwable error) {
						exceptionTimeout.exit(false);
						throw error;
					}
					
					exceptionTimeout.exit(true);
					return;
					
				default:
					((OutputStream) target).flush();
			}
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}
	
	@Override
	public final String toString() {
		switch (this.kind) {
			case 0:
				StringBuilder sb = new StringBuilder();
				return sb.append("AsyncTimeout.sink(").append((WrappingSink) this.inner).append(")").toString();
				
			default:
				return "sink(" + this.target + ")";
		}
	}
	
	@Override
	public final void write(Buffer source, long byteCount) {
		try {
			int kind = this.kind;
			Object timeout = this.target;
			Object inner = this.inner;
			
			switch (kind) {
				case 0:
					var exceptionTimeout = (ExceptionTimeout) timeout;
					// Rejects a byteCount larger than source.size before anything is written.
					Util.checkOffsetAndCount(source.size, 0L, byteCount);
					while (byteCount > 0L) {
						Segment current = source.head;

						// collect whole segments up to 64 KiB per write
						long toWrite = 0L;
						// Sums whole segments until the chunk reaches 64 KiB or covers byteCount.
						// With 100000 bytes in 8192-byte segments, eight segments make 65536 and
						// stop the first pass, and the next pass caps at the remaining 34464.
						while (true) {

							if (toWrite >= 65536L) {
								break;
							} else {
								toWrite += (current.limit - current.pos);
								if (toWrite >= byteCount) {
									toWrite = byteCount;
									break;
								}

								// Each pass restarts at source.head, so the inner write must
								// consume from source the bytes it wrote.
								current = current.next;
							}
						}

						exceptionTimeout.enter();
						try {
							try {
								// lets the IOException handler compile, as the nested call declares none
								if (false) {
									throw (IOException) null;
								}
								((WrappingSink) inner).write(source, toWrite);

							} catch (IOException e) {
								if (exceptionTimeout.timedOut())
									throw exceptionTimeout.newTimeoutException(e);
								else throw e;
							}
						} catch (Throwable error) {
							exceptionTimeout.exit(false);
							throw error;
						}

						byteCount -= toWrite;
						exceptionTimeout.exit(true);
					}

					return;

				default:
					Util.checkOffsetAndCount(source.size, 0L, byteCount);
					while (byteCount > 0L) {
						((TimeoutBase) inner).throwIfReached();
						Segment segment = source.head;
						// Copies at most what the head segment holds, capped by the bytes still
						// owed.
						int count = (int) Math.min(byteCount, segment.limit - segment.pos);

						((OutputStream) timeout).write(segment.data, segment.pos, count);
						segment.pos += count;

						byteCount -= count;
						source.size -= count;
						// A drained segment is popped and recycled; a partly read one stays at the
						// head with pos advanced.
						if (segment.pos == segment.limit) {
							source.head = segment.pop();
							SegmentPool.recycle(segment);
						}
					}
			}
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked and erased, so the original throwable propagates unchanged, and
		// the return type lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}
}
