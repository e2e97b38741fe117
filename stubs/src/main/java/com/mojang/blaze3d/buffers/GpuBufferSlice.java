// Stand-in for blaze3d's GpuBufferSlice (a slice of a GPU buffer): only a type here, passed to the
// level renderer's weather pass.
package com.mojang.blaze3d.buffers;

/** A slice of a GPU buffer; no contents here. */
public class GpuBufferSlice {
}
