/*
 * A fixed-capacity buffer that overwrites its oldest element once full. writeIndex is the next
 * slot to write, and once the buffer is full it is also the oldest slot.
 */
package com.home.screen.live.HD.wallpaper;

/**
 * A ring buffer 
 */
public class RingBuffer<E> {
    private int capacity;
    private int writeIndex;
    Object[] elements;
    private boolean full;

    public RingBuffer(int capacity) {
        this.capacity = capacity;
        this.clear();
    }

   
    public void clear() {
        writeIndex = 0;
        full = false;
        elements = new Object[capacity];
    }

   
    public void add(E obj) {
        elements[writeIndex++] = obj;
        // Wrapping sets full permanently; only clear resets it.
        if (writeIndex == capacity) {
            writeIndex = 0;
            full = true;
        }
    }

    
    public int size() {
        return full ? capacity : writeIndex;
    }


    /**
     * Returns null while the buffer is empty.
     */
    public E getOldest() {
        if (full) {
            return (E) elements[writeIndex];
        } else {
            return (E) elements[0];
        }
    }

  
    public E get(int i) {
        if (full) {
            // When full, logical index 0 maps to writeIndex. With capacity 4 and writeIndex 1,
            // get(3) becomes 4, wraps to slot 0, and returns the newest element.
            i += writeIndex;
            if (i >= capacity) {
                i -= capacity;
            }
        }
        return (E) elements[i];
    }
}
