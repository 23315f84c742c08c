/*
 * Character ring buffer with a fixed capacity that is a power of two, so indices wrap with a bit
 * mask. Adding to a full buffer overwrites rather than grows: addLast drops the first character
 * and addFirst overwrites the last. endsWith compares the newest characters with a given sequence.
 */
package com.mivorio.dev417767.app413408;

import java.util.NoSuchElementException;

public final class CharRingBuffer {
    final char[] buffer;
    int head;
    int mask;
    int size;

    /**
     * Rounds minCapacity up to a power of two, with a minimum of 4. For example, 5 becomes 4, then
     * 7 after the shifts, then 8; a value of 8 stays 8; anything below 4 gives 4.
     */
    public CharRingBuffer(int minCapacity) {
        int capacity = 4;
        if (minCapacity >= 4) {
            capacity = minCapacity - 1;
            capacity |= capacity >>> 1;
            capacity |= capacity >>> 2;
            capacity |= capacity >>> 4;
            capacity |= capacity >>> 8;
            capacity = 1 + (capacity | (capacity >>> 16));
        }
        buffer = new char[capacity];
        // The mask works only because the length is a power of two. index & mask then equals index
        // modulo the length, even for -1, so with head 0, addFirst moves head to the last slot.
        mask = buffer.length - 1;
    }

    public final int remaining() {
        return buffer.length - size;
    }

    public final void addFirst(char element) {
        buffer[(head = (head - 1) & mask)] = element;
        if (size != buffer.length) {
            size++;
        }
    }

    /**
     * Checks the last other.length() characters in order. It returns false when fewer are stored
     * and true for an empty sequence. For example, with "abcd" stored and "cd" given, the check
     * starts at head + 2.
     */
    public final boolean endsWith(CharSequence other) {
        int i = 0;
        if (size >= other.length()) {
            i = other.length();
            int start = head + (size - other.length());
            for (int pos = 0; pos < i; pos++) {
                if (buffer[(start + pos) & mask] != other.charAt(pos)) {
                    return false;
                }
            }
            i = 1;
        }
        return i != 0;
    }

    public final boolean endsWith(char[] other) {
        int i = 0;
        if (size >= other.length) {
            i = other.length;
            int start = head + (size - other.length);
            for (int pos = 0; pos < i; pos++) {
                if (buffer[(start + pos) & mask] != other[pos]) {
                    return false;
                }
            }
            i = 1;
        }
        return i != 0;
    }

    /**
     * Throws NoSuchElementException on an empty buffer. The peek methods instead return '\0'.
     */
    public final char removeFirst() {
        if (size == 0) {
            throw new NoSuchElementException();
        }
        char result = buffer[head];
        head = (head + 1) & mask;
        size--;
        return result;
    }

    public final boolean addLast(char element) {
        buffer[((head + size) & mask)] = element;
        if (size == buffer.length) {
            head = (head + 1) & mask;
            return true;
        }
        size += 1;
        return true;
    }

    public final char peekFirst() {
        // An empty buffer returns '\0', so a stored '\0' looks the same as empty.
        return size == 0 ? '\0' : buffer[head];
    }

    public final char peekLast() {
        return size == 0 ? '\0' : buffer[((head + size - 1) & mask)];
    }

    @Override
    public final String toString() {
        char[] result = new char[size];
        if (size > 0) {
            // tail is one past the last character. When head >= tail, the content wraps and is
            // copied in two pieces. A full buffer with head 0 has tail 0 and takes the single-copy
            // head == 0 branch.
            int tail = (head + size) & mask;
            if (head < tail) {
                System.arraycopy(buffer, head, result, 0, size);
            } else if (head == 0) {
                System.arraycopy(buffer, 0, result, 0, size);
            } else if (head >= tail) {
                int frontLen = buffer.length - head;
                System.arraycopy(buffer, head, result, 0, frontLen);
                System.arraycopy(buffer, 0, result, frontLen, tail);
            }
        }
        return new String(result);
    }
}
