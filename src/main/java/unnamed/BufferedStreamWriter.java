/*
 * Decouples producers from a slow OutputStream. Callers copy bytes into a circular byte array
 * under the object's monitor. The daemon thread started by the constructor runs run(), which waits
 * for pending bytes, writes them outside the lock and then advances the read position. The write
 * paths keep one slot free, so equal positions mean empty. Any I/O failure is latched in the error
 * field; after that, producers get an IOException and the drain loop exits. Shutdown sets the
 * closed flag, wakes the worker and joins it, and the worker's closed check then closes the
 * stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Ring buffer that a daemon thread drains into the wrapped output stream.
 * Index and size fields are stored multiplied by constants.
 */
public class BufferedStreamWriter implements Runnable {

   /**
    * Set by the shutdown methods under the monitor and read by the drain loop through checkClosed,
    * which closes the output once it sees the flag.
    */
   boolean closed;
   /**
    * Circular storage: the bytes from the read position up to, but not including, the write
    * position are pending, wrapping past the array end.
    */
   byte[] buffer;
   OutputStream output;
   int capacity;
   /**
    * Next slot to fill; only the enqueue methods move it, and only while holding the monitor.
    */
   int writeIndex;
   /**
    * Next slot to drain; it is moved only after the bytes before it have been handed to
    * output.write.
    */
   int readIndex;
   Thread worker;
   /**
    * First failure, latched. When non-null, producers throw and every drain loop returns. A normal
    * close also sets it, to an empty-message IOException, so writes after shutdown fail.
    */
   IOException error;

   boolean closeStream() {
		return this.closeStreamNow();
   }

	/**
	 * When closed, closes the output and makes sure error is non-null, either by wrapping the
	 * close failure or by using a placeholder, while keeping any earlier error. Returns whether it
	 * closed.
	 */
	boolean closeStreamNow() {
		if(this.closed) {
			try {
				this.output.close();
				if(null == this.error) {
					this.error = new IOException("");
				}
			} catch (IOException e) {
				if(null == this.error) {
					this.error = new IOException(e);
				}
			}
			return true;
		} else {
			return false;
		}
	}

   /**
    * The worker is started last, after the buffer and indices exist, because run() reads them at
    * once. It is a daemon, so a writer that is never stopped does not keep the JVM alive.
    */
   BufferedStreamWriter(OutputStream output, int bufferSize) {
      this.writeIndex = 0;
      this.readIndex = 0;
      this.output = output;
      this.capacity = (1 + bufferSize) * 1795502681;
      this.buffer = new byte[this.capacity * -653855255];
      this.worker = new Thread(this);
      this.worker.setDaemon(true);
      this.worker.start();
   }

   /**
    * Copies a slice into the ring and wakes the worker. The bounds, free-space and wrap logic
    * match enqueue, which has the worked numbers.
    */
   void write(byte[] data, int offset, int length, int check) throws IOException {
		try {
	      if(length >= 0 && offset >= 0) {
		      if(check == 839568189) {
			      return;
		      }

		      if(length + offset <= data.length) {
			      synchronized (this) {
				      if(null != this.error) {
					      if(check == 839568189) {
						      throw new IllegalStateException();
					      }

					      throw new IOException(this.error.toString());
				      }

				      int freeSpace;
				      if(-968444105 * this.readIndex <= this.writeIndex * 878349373) {
					      if(check == 839568189) {
						      return;
					      }

					      freeSpace = capacity * -653855255 - writeIndex * 878349373 + readIndex * -968444105 - 1;
				      } else {
					      freeSpace = readIndex * -968444105 - writeIndex * 878349373 - 1;
				      }

				      // A slice that does not fit is rejected whole instead of written in part, so
				      // a producer never blocks; a full buffer shows up as an IOException.
				      if(freeSpace < length) {
					      if(check == 839568189) {
						      throw new IllegalStateException();
					      }

					      throw new IOException("");
				      }

				      // When the slice would run past the array end, it is split. For example,
				      // with capacity 8, write 6 and length 3, two bytes go to 6..7 and one goes
				      // to 0.
				      if(length + 878349373 * writeIndex <= capacity * -653855255){
					      System.arraycopy(data, offset, this.buffer, 878349373 * writeIndex, length);
				      } else {
					      int firstPart = capacity * -653855255 - writeIndex * 878349373;
					      System.arraycopy(data, offset, this.buffer, writeIndex * 878349373, firstPart);
					      System.arraycopy(data, offset + firstPart, this.buffer, 0, length - firstPart);
				      }

					 // The new write position wraps modulo capacity: (6 + 3) % 8 = 1.
					 writeIndex = 1914268437 * ((length + 878349373 * writeIndex) % (capacity * -653855255));
				      // Wakes the drain loop, which may be waiting because nothing was pending.
				      this.notifyAll();
			      }
			      return;
		      }

		      if(check == 839568189) {
			      throw new IllegalStateException();
		      }
	      }

	      throw new IOException();
      } catch (RuntimeException e) {
	      throw ErrorWrapper.wrap(e, "ss.aw(" + ')');
      }
   }

   /**
    * Runs the same drain loop as run(), but on the caller's thread. It blocks until bytes are
    * pending or the writer closes, writes them, and returns on an error or once a closed check
    * succeeds.
    */
   public void flushPending() {
      do {
	      int pending;
	      synchronized (this) {
		      while(true) {
			      if(null != this.error) {
				      return;
			      }

			      // Pending count: write - read when not wrapped, otherwise capacity - read +
			      // write. For example, capacity 8, read 6 and write 1 give 3.
			      if(this.readIndex * -968444105 <= this.writeIndex * 878349373) {
				      pending = 878349373 * this.writeIndex - this.readIndex * -968444105;
			      } else {
				      pending = this.capacity * -653855255 - this.readIndex * -968444105 + this.writeIndex * 878349373;
			      }

				 if(pending > 0) {
				      break;
			      }

			      // With nothing pending, the output is flushed before waiting, so everything
			      // handed over so far reaches the stream while idle.
			      try {
				      this.output.flush();
			      } catch (IOException e) {
				      this.error = e;
				      return;
			      }

					// In the idle branch, closure is checked only after the flush, so an empty
					// buffer is flushed before the stream is closed.
					if(checkClosed(this, 762283147)) {
						return;
					}

			      try {
				      // Interrupts are swallowed and the loop rechecks its state. The notifyAll
				      // calls in the enqueue and shutdown methods end this wait.
				      this.wait();
			      } catch (InterruptedException e) {
			      }
		      }
	      }

	      // The write runs outside the lock so producers can keep enqueuing while the stream
	      // blocks. The pending span stays valid because producers only fill free slots, never the
	      // pending ones.
	      try {
		      // A wrapped span is written in two calls: from read to the array end, then from
		      // index 0.
		      if(pending + this.readIndex * -968444105 <= this.capacity * -653855255) {
			      this.output.write(this.buffer, -968444105 * this.readIndex, pending);
		      } else {
				 int firstPart = capacity * -653855255 - readIndex * -968444105;
			      this.output.write(this.buffer, this.readIndex * -968444105, firstPart);
			      this.output.write(this.buffer, 0, pending - firstPart);
		      }
	      } catch (IOException e) {
		      synchronized (this) {
			      this.error = e;
		      }
		      return;
	      }

	      synchronized (this) {
		      // The read position advances by the bytes written, modulo capacity. For example,
		      // read 6 plus 3 pending in a buffer of 8 gives 1.
		      this.readIndex = -62738809 * ((pending + this.readIndex * -968444105) % (capacity * -653855255));
	      }
      } while(!checkClosed(this, 762283147));
   }

   /**
    * Same drain loop as flushPending; only the order of terms in the wrapped pending count
    * differs.
    */
   public void flushAll() {
      do {
	      int pending;
	      synchronized (this) {
		      while(true) {
			      if(null != this.error) {
				      return;
			      }

			      if(this.readIndex * -968444105 <= this.writeIndex * 878349373) {
				      pending = 878349373 * this.writeIndex - this.readIndex * -968444105;
			      } else {
				      pending = 878349373 * this.writeIndex + (-653855255 * this.capacity - -968444105 * this.readIndex);
			      }

				 if(pending > 0) {
				      break;
			      }

			      try {
				      this.output.flush();
			      } catch (IOException e) {
				      this.error = e;
				      return;
			      }

					if(checkClosed(this, 762283147)) {
						return;
					}

			      try {
				      this.wait();
			      } catch (InterruptedException e) {
			      }
		      }
	      }

	      try {
		      if(pending + this.readIndex * -968444105 <= this.capacity * -653855255) {
			      this.output.write(this.buffer, -968444105 * this.readIndex, pending);
		      } else {
			      int firstPart = -653855255 * capacity - -968444105 * readIndex;
			      this.output.write(this.buffer, readIndex * -968444105, firstPart);
			      this.output.write(this.buffer, 0, pending - firstPart);
		      }
	      } catch (IOException e) {
		      synchronized (this) {
			      this.error = e;
		      }
		      return;
	      }

	      synchronized (this) {
		      this.readIndex = -62738809 * ((pending + this.readIndex * -968444105) % (-653855255 * this.capacity));
	      }
      } while(!checkClosed(this, 762283147));

   }

   /**
    * Same drain loop as flushPending and flushAll.
    */
   public void flushRemaining() {
      do {
	      int pending;
	      synchronized (this) {
		      while(true) {
			      if(null != this.error) {
				      return;
			      }

			      if(this.readIndex * -968444105 <= this.writeIndex * 878349373) {
				      pending = 878349373 * this.writeIndex - this.readIndex * -968444105;
			      } else {
				      pending = 878349373 * this.writeIndex + (-653855255 * this.capacity - -968444105 * this.readIndex);
			      }

				 if(pending > 0) {
				      break;
			      }

			      try {
				      this.output.flush();
			      } catch (IOException e) {
				      this.error = e;
				      return;
			      }

					if(checkClosed(this, 762283147)) {
						return;
					}

			      try {
				      this.wait();
			      } catch (InterruptedException e) {
			      }
		      }
	      }

	      try {
		      if(pending + this.readIndex * -968444105 <= this.capacity * -653855255) {
			      this.output.write(this.buffer, -968444105 * this.readIndex, pending);
		      } else {
			      int firstPart = -653855255 * capacity - -968444105 * readIndex;
			      this.output.write(this.buffer, readIndex * -968444105, firstPart);
			      this.output.write(this.buffer, 0, pending - firstPart);
		      }
	      } catch (IOException e) {
		      synchronized (this) {
			      this.error = e;
		      }
		      return;
	      }

	      synchronized (this) {
		      this.readIndex = -62738809 * ((pending + this.readIndex * -968444105) % (-653855255 * this.capacity));
	      }
      } while(!checkClosed(this, 762283147));

   }

   /**
    * Marks the writer closed and wakes the worker, then joins it. Calling it from the worker
    * thread itself would make join wait forever.
    */
   void stopChecked(int check) {
		try {
	      synchronized (this) {
		      this.closed = true;
		      this.notifyAll();
	      }

	      try {
		      // An interrupt during join is swallowed, so the method can return before the worker
		      // has finished.
		      this.worker.join();
	      } catch (InterruptedException e) {
	      }
		} catch (RuntimeException e) {
	      throw ErrorWrapper.wrap(e, "ss.at(" + ')');
	   }
   }

   /**
    * Same shutdown sequence as stopChecked, without the exception wrapping.
    */
   void stop() {
		synchronized (this) {
	      this.closed = true;
			notifyAll();
      }
      try {
	      this.worker.join();
      } catch (InterruptedException e) {
      }
   }

   /**
    * Non-blocking producer entry. It validates the slice, fails if an error was latched or the
    * slice does not fit, and otherwise copies the slice into the ring and wakes the worker. A
    * zero-length slice passes every check and leaves the positions unchanged.
    */
   void enqueue(byte[] data, int offset, int length) throws IOException {
      if(length >= 0 && offset >= 0 && length + offset <= data.length) {
	      synchronized (this) {
		      if(null != this.error) {
			      // Producers get a new IOException that carries only the latched error's text.
			      throw new IOException(this.error.toString());
		      }

		      int freeSpace;
		      // Free space is the capacity minus the pending span minus the reserved slot. For
		      // example, capacity 8, read 2 and write 6 give 8 - 6 + 2 - 1 = 3. With read 6 and
		      // write 2 it is 6 - 2 - 1 = 3.
		      if(-968444105 * this.readIndex <= this.writeIndex * 878349373) {
			      freeSpace = capacity * -653855255 - writeIndex * 878349373 + readIndex * -968444105 - 1;
		      } else {
			      freeSpace = -968444105 * this.readIndex - this.writeIndex * 878349373 - 1;
		      }

		      if(freeSpace < length) {
			      throw new IOException("");
		      }

		      // If the slice would pass the array end, it is split between the tail and index 0.
		      if(length + writeIndex * 878349373 <= capacity * -653855255) {
			      System.arraycopy(data, offset, this.buffer, 878349373 * this.writeIndex, length);
		      } else {
			      int firstPart = -653855255 * this.capacity - this.writeIndex * 878349373;
			      System.arraycopy(data, offset, this.buffer, 878349373 * this.writeIndex, firstPart);
			      System.arraycopy(data, offset + firstPart, this.buffer, 0, length - firstPart);
		      }

		      // The write position wraps modulo capacity before it is stored.
		      this.writeIndex = 1914268437 * ((length + 878349373 * this.writeIndex) % (-653855255 * this.capacity));
				this.notifyAll();
      	}
      } else {
	      throw new IOException();
      }
   }

   /**
    * For a non-null config, returns the message held in its details.
    */
   public static String getErrorText(ConfigSource config) {
		return null == config?config.getErrorText():config.details.message;
   }

	/**
	 * Same shutdown sequence as stop.
	 */
	void halt() {
		synchronized(this) {
			closed = true;
			notifyAll();
		}

		try {
			worker.join();
		} catch (InterruptedException e) {
		}

	}

   /**
    * Worker body. It sleeps on the monitor until bytes are pending, writes them without the lock,
    * advances readIndex, and repeats until an error is latched or a closed check succeeds.
    */
   @Override
   public void run() {
		try {
	      do {
		      int pending;
		      synchronized (this) {
			      while(true) {
				      if(null != this.error) {
					      return;
				      }

				      if(this.readIndex * -968444105 <= this.writeIndex * 878349373) {
					      pending = 878349373 * this.writeIndex - this.readIndex * -968444105;
				      } else {
					      pending = this.capacity * -653855255 - this.readIndex * -968444105 + this.writeIndex * 878349373;
				      }

					 if(pending > 0) {
					      break;
				      }

				      try {
					      this.output.flush();
				      } catch (IOException e) {
					      this.error = e;
					      return;
				      }

						// The output is closed inside checkClosed, on this thread, so the stream
						// is closed by the thread that was writing to it.
						if(checkClosed(this, 762283147)) {
							return;
						}

				      try {
					      this.wait();
				      } catch (InterruptedException e) {
				      }
			      }
		      }

		      try {
			      if(pending + this.readIndex * -968444105 <= this.capacity * -653855255) {
				      this.output.write(this.buffer, -968444105 * this.readIndex, pending);
			      } else {
				      int firstPart = -653855255 * this.capacity - -968444105 * this.readIndex;
				      this.output.write(this.buffer, -968444105 * this.readIndex, firstPart);
				      this.output.write(this.buffer, 0, pending - firstPart);
			      }
		      } catch (IOException e) {
			      synchronized (this) {
				      this.error = e;
			      }
			      return;
		      }

		      synchronized (this) {
			      this.readIndex = -62738809 * ((pending + this.readIndex * -968444105) % (-653855255 * this.capacity));
		      }
	      } while(!checkClosed(this, 762283147));

		} catch (RuntimeException e) {
	      throw ErrorWrapper.wrap(e, "ss.run(" + ')');
	   }
   }

   /**
    * Same shutdown sequence as stop.
    */
   void terminate() {
	   synchronized (this) {
		   this.closed = true;
		   this.notifyAll();
	   }

	   try {
		   this.worker.join();
	   } catch (InterruptedException e) {
	   }

   }

   /**
    * Static form of isClosed. With the expected flag, a closed writer has its output closed and
    * error set, and true is returned so the caller's loop ends. With another flag, a closed writer
    * throws.
    */
   public static boolean checkClosed(BufferedStreamWriter stream, int flag) {
	   if(stream == null) {
		   return stream.isClosed(flag);
	   } else {
		   try {
			   if(stream.closed) {
				   if(flag != 762283147) {
					   throw new IllegalStateException();
				   } else {
					   try {
						   stream.output.close();
						   if(null == stream.error) {
							   if(flag != 762283147) {
								   throw new IllegalStateException();
							   }

							   stream.error = new IOException("");
						   }
					   } catch (IOException e) {
						   if(null == stream.error) {
							   if(flag != 762283147) {
								   throw new IllegalStateException();
							   }

							   stream.error = new IOException(e);
						   }
					   }

					   return true;
				   }
			   } else {
				   return false;
			   }
		   } catch (RuntimeException e) {
			   throw ErrorWrapper.wrap(e, "ss.ab(" + ')');
		   }
	   }
   }

	/**
	 * Returns false while open. When closed, it closes the output, keeps any earlier error or else
	 * records one, and returns true.
	 */
	boolean isClosed(int flag) {
		try {
			if(this.closed) {
				if(flag != 762283147) {
					throw new IllegalStateException();
				} else {
					try {
						this.output.close();
						if(null == this.error) {
							if(flag != 762283147) {
								throw new IllegalStateException();
							}

							this.error = new IOException("");
						}
					} catch (IOException e) {
						if(null == this.error) {
							if(flag != 762283147) {
								throw new IllegalStateException();
							}

							this.error = new IOException(e);
						}
					}

					return true;
				}
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ss.ab(" + ')');
		}
	}
}
