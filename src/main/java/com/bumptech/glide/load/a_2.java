/*
 * Finds an image's orientation or its ImageType by asking each ImageHeaderParser in the list, in
 * list order, and returning the first answer that is not -1 or UNKNOWN. For each question there is
 * one entry point per source: a ParcelFileDescriptorRewinder, an InputStream or a ByteBuffer. Each
 * entry point wraps its source in a g_2 or h_2 callback that reads from the start and then puts
 * the source back, so the next parser sees the same bytes. d holds the shared loop for orientation
 * and h holds it for type.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.ArrayPool;

import stream.RecyclableBufferedStream;

import util.ByteBufferUtils;

public final class a_2 {
	/**
	 * Each parser gets its own FileInputStream over the descriptor, rewound first by rewindAndGet.
	 * The buffered wrapper draws its buffer from arrayPool and gives it back through release in
	 * finally.
	 */
	public static int a(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool arrayPool) throws IOException {
		return d(list, new g_2() {
			@Override
			public int a(ImageHeaderParser headerParser) throws IOException {
				RecyclableBufferedStream recyclableStream = null;
				try {
					recyclableStream = new RecyclableBufferedStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
					int orientation = headerParser.getOrientation(recyclableStream, arrayPool);
					return orientation;
				} finally {
					if (recyclableStream != null) {
						recyclableStream.release();
					}

					// Rewinds again after every attempt, whether it returned or threw, so the
					// descriptor is back at the start for the next parser or for the caller.
					rewinder.rewindAndGet();
				}
			}
		});
	}

	/**
	 * A null stream returns -1 at once, and no parser is consulted.
	 */
	public static int b(List<ImageHeaderParser> list, InputStream is, final ArrayPool arrayPool) throws IOException {
		if (is == null) {
			return -1;
		} else {
			// reset needs mark support, so a stream without it is wrapped in a pooled buffered
			// stream, and all parsers then read through that wrapper.
			if (!is.markSupported()) {
				is = new RecyclableBufferedStream(is, arrayPool);
			}

			// Marks the start with a read limit of 5242880 bytes (5 MiB). Under the InputStream
			// contract, reset may fail if a parser reads past that limit.
			is.mark(5242880);
			final InputStream markedStream = is;
			return d(list, new g_2() {
				@Override
				public int a(ImageHeaderParser headerParser) throws IOException {
					int orientation;
					try {
						orientation = headerParser.getOrientation(markedStream, arrayPool);
					} finally {
						// reset in finally returns the stream to the mark even when getOrientation
						// throws, so every later parser starts at the same byte.
						markedStream.reset();
					}

					return orientation;
				}
			});
		}
	}

	/**
	 * A null buffer returns -1. Otherwise every parser reads this same buffer object.
	 */
	public static int c(List<ImageHeaderParser> list, final ByteBuffer incomingBuffer, final ArrayPool arrayPool) throws IOException {
		return incomingBuffer == null ? -1 : d(list, new g_2() {
			@Override
			public int a(ImageHeaderParser headerParser) throws IOException {
				int orientation;
				try {
					orientation = headerParser.getOrientation(incomingBuffer, arrayPool);
				} finally {
					// Runs after each parser, including one that throws, before the next parser
					// receives the buffer.
					ByteBufferUtils.rewind(incomingBuffer);
				}

				return orientation;
			}
		});
	}

	/**
	 * Stops at the first parser whose answer differs from -1. For example, if parser 0 returns -1
	 * and parser 1 returns 6, the result is 6 and parser 2 is never called. An empty list, or a
	 * list where every parser returns -1, gives -1. An IOException from any parser ends the loop
	 * and propagates to the caller.
	 */
	private static int d(List<ImageHeaderParser> list, g_2 orientationParser) throws IOException {
		for (int i = 0, size = list.size(); i < size; i++) {
			int orientation = orientationParser.a(list.get(i));
			if (orientation != -1) {
				return orientation;
			}
		}

		return -1;
	}

	/**
	 * Handles the descriptor the same way as a, but calls getType, which is given no ArrayPool.
	 */
	public static ImageType e(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool arrayPool) throws IOException {
		return h(list, new h_2() {
			@Override
			public ImageType a(ImageHeaderParser headerParser) throws IOException {
				RecyclableBufferedStream recyclableStream = null;
				try {
					recyclableStream = new RecyclableBufferedStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
					ImageType type = headerParser.getType(recyclableStream);
					return type;
				} finally {
					if (recyclableStream != null) {
						recyclableStream.release();

					}

					rewinder.rewindAndGet();
				}
			}
		});
	}

	/**
	 * A null stream yields UNKNOWN. Otherwise the stream is wrapped, marked and reset exactly as
	 * in b.
	 */
	public static ImageType f(List<ImageHeaderParser> list, InputStream is, final ArrayPool arrayPool) throws IOException {
		if (is == null) {
			return ImageType.UNKNOWN;
		} else {
			if (!is.markSupported()) {
				is = new RecyclableBufferedStream(is, arrayPool);
			}

			is.mark(5242880);
			final InputStream markedStream = is;
			return h(list, new h_2() {
				@Override
				public ImageType a(ImageHeaderParser headerParser) throws IOException {
					ImageType imageType;
					try {
						imageType = headerParser.getType(markedStream);
					} finally {
						markedStream.reset();
					}

					return imageType;
				}
			});
		}
	}

	/**
	 * A null buffer yields UNKNOWN. Unlike c, this method takes no ArrayPool, because getType is
	 * called with the buffer alone.
	 */
	public static ImageType g(List<ImageHeaderParser> list, final ByteBuffer incomingBuffer) throws IOException {
		return incomingBuffer == null ? ImageType.UNKNOWN : h(list, new h_2() {
			@Override
			public ImageType a(ImageHeaderParser headerParser) throws IOException {
				ImageType imageType;
				try {
					imageType = headerParser.getType(incomingBuffer);
				} finally {
					ByteBufferUtils.rewind(incomingBuffer);
				}

				return imageType;
			}
		});
	}

	/**
	 * The first type other than UNKNOWN wins. An empty list, or a list where every parser returns
	 * UNKNOWN, gives UNKNOWN.
	 */
	private static ImageType h(List<ImageHeaderParser> list, h_2 typeParser) throws IOException {
		for (int i = 0, size = list.size(); i < size; i++) {
			ImageType type = typeParser.a(list.get(i));
			if (type != ImageType.UNKNOWN) {
				return type;
			}
		}

		return ImageType.UNKNOWN;
	}

	/**
	 * Makes one orientation attempt against a single parser. Each implementation restores its own
	 * source's position.
	 */
	private interface g_2 {
		int a(ImageHeaderParser parser) throws IOException;
	}

	/**
	 * Makes one type attempt against a single parser and, like g_2, restores its source's position
	 * itself.
	 */
	private interface h_2 {
		ImageType a(ImageHeaderParser parser) throws IOException;
	}
}
