package j$.util.stream;

import j$.util.Spliterator;
import j$.util.Spliterator$Wrapper;
import j$.util.Spliterators;
import j$.util.function.Consumer;
import j$.util.function.Consumer$VivifiedWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Appends elements into a list of chunks (the spine), so adding never copies stored elements.
 * curChunk is the chunk being filled and elementIndex is its next free slot.
 */
class SpinedBuffer extends AbstractSpinedBuffer implements Consumer, Iterable {
    /**
     * Total slots up to the end of the current chunk. priorElementCount[index] counts the slots in
     * all earlier chunks, so a first chunk of 16 gives chunk 1 a prior count of 16.
     */
    protected long capacity() {
        long result;
        int index = this.spineIndex;
        if (index == 0) {
            result = this.curChunk.length;
        } else {
            long prior = this.priorElementCount[index];
            result = this.spine[index].length + prior;
        }
        return result;
    }

    protected Object[][] spine;
    protected Object[] curChunk;

    SpinedBuffer() {
        // The first chunk holds 16 elements. The spine is only built once that chunk overflows.
        this.curChunk = new Object[16];
    }

    @Override
    public java.util.Spliterator spliterator() {
        return Spliterator$Wrapper.convert(spliterator_2());
    }

    @Override
    public Iterator iterator() {
        return Spliterators.iterator(spliterator_2());
    }

    @Override
    public void forEach(java.util.function.Consumer consumer) {
        forEach(Consumer$VivifiedWrapper.convert(consumer));
    }

    @Override
    public void accept(Object element) {
        // When the current chunk is full, move to the next one. Reuse a chunk that ensureCapacity
        // already allocated, or else allocate one.
        if (this.elementIndex == this.curChunk.length) {
            inflateSpine();
            int nextIndex = this.spineIndex + 1;
            Object[][] chunks = this.spine;
            if (nextIndex < chunks.length && chunks[nextIndex] != null) {
                this.spineIndex = nextIndex;
            } else {
                // capacity() + 1 forces ensureCapacity to add at least one chunk after spineIndex.
                ensureCapacity(capacity() + 1);
                this.spineIndex = nextIndex;
            }
            this.curChunk = this.spine[nextIndex];
            this.elementIndex = 0;
        }
        Object[] chunk = this.curChunk;
        int index = this.elementIndex;
        this.elementIndex = index + 1;
        chunk[index] = element;
    }

    private void inflateSpine() {
        if (this.spine == null) {
            // Built on first use with room for 8 chunks. Slot 0 takes the existing first chunk so
            // its elements stay in place.
            Object[][] chunks = new Object[8][];
            this.spine = chunks;
            this.priorElementCount = new long[8];
            chunks[0] = this.curChunk;
        }
    }

    @Override
    public void clear() {
        Object[][] chunks = this.spine;
        if (chunks != null) {
            // Keeps only the first chunk and nulls every slot in it so held references can be
            // collected. Later chunks are dropped along with the spine.
            this.curChunk = chunks[0];
            int index = 0;
            while (true) {
                Object[] chunk = this.curChunk;
                if (index >= chunk.length) {
                    break;
                }
                chunk[index] = null;
                index++;
            }
            this.spine = null;
            this.priorElementCount = null;
        } else {
            // Without a spine, only the filled part of the single chunk can hold references.
            for (int index = 0; index < this.elementIndex; index++) {
                this.curChunk[index] = null;
            }
        }
        this.elementIndex = 0;
        this.spineIndex = 0;
    }

    public void copyInto(Object[] array, int offset) {
        long start = offset;
        long end = count() + start;
        // Rejects a range that runs past the array end, and one whose end wrapped below the start.
        if (end <= array.length && end >= start) {
            if (this.spineIndex == 0) {
                System.arraycopy(this.curChunk, 0, array, offset, this.elementIndex);
                return;
            }
            int chunkIndex = 0;
            while (true) {
                int lastIndex = this.spineIndex;
                // Chunks before spineIndex are full and copied whole. The current chunk is copied
                // only up to elementIndex.
                if (chunkIndex >= lastIndex) {
                    break;
                }
                Object[][] chunks = this.spine;
                System.arraycopy(chunks[chunkIndex], 0, array, offset, chunks[chunkIndex].length);
                offset += this.spine[chunkIndex].length;
                chunkIndex++;
            }
            int count = this.elementIndex;
            if (count > 0) {
                System.arraycopy(this.curChunk, 0, array, offset, count);
                return;
            }
            return;
        }
        throw new IndexOutOfBoundsException("does not fit");
    }

    protected final void ensureCapacity(long targetSize) {
        long capacity = capacity();
        if (targetSize <= capacity) {
            return;
        }
        inflateSpine();
        // Adds chunks after spineIndex until capacity reaches targetSize. The spine and
        // priorElementCount are doubled together so their indexes stay aligned.
        for (int index = this.spineIndex + 1; targetSize > capacity; index++) {
            Object[][] chunks = this.spine;
            if (index >= chunks.length) {
                int newLength = chunks.length * 2;
                this.spine = Arrays.copyOf(chunks, newLength);
                this.priorElementCount = Arrays.copyOf(this.priorElementCount, newLength);
            }
            int chunkSize = chunkSize(index);
            Object[][] grownChunks = this.spine;
            grownChunks[index] = new Object[chunkSize];
            long[] priorCounts = this.priorElementCount;
            int previous = index - 1;
            // The prior count is the previous chunk's prior count plus that chunk's length, which
            // keeps capacity() correct.
            priorCounts[index] = priorCounts[previous] + grownChunks[previous].length;
            capacity += chunkSize;
        }
    }

    public void forEach(Consumer consumer) {
        for (int chunkIndex = 0; chunkIndex < this.spineIndex; chunkIndex++) {
            for (Object element : this.spine[chunkIndex]) {
                consumer.accept(element);
            }
        }
        for (int index = 0; index < this.elementIndex; index++) {
            consumer.accept(this.curChunk[index]);
        }
    }

    public Spliterator spliterator_2() {
        return new SpinedBuffer$1Splitr(this, 0, this.spineIndex, 0, this.elementIndex);
    }

    @Override
    public String toString() {
        ArrayList list = new ArrayList();
        forEach(new SpinedBuffer$$ExternalSyntheticLambda0(list, 0));
        return "SpinedBuffer:" + list.toString();
    }
}
