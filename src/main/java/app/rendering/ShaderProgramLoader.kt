/*
 * Builds a GL program from a fixed passthrough vertex shader resource and a fragment shader
 * resource chosen by the caller. createProgram reads both raw resources as text, compiles each
 * with compileShader, then attaches and links them. It returns 0 when shader compilation, program
 * creation or linking fails, otherwise the linked program id.
 */
package app.rendering

import com.eldevex.albertheijn.R

import android.content.Context
import android.opengl.GLES20
import androidx.annotation.RawRes
import logging.Logger as Logger2
import java.io.ByteArrayOutputStream
import java.io.IOException

object ShaderProgramLoader {
    /**
     * Needs a current GL context. Callers must check for 0 before using the result as a program.
     */
    fun createProgram(context: Context, fragmentShaderResId: Int): Int {
        val vertexShaderCode: String = loadRawResource(
                context = context,
                resourceId = R.raw.passthrough_vertex_shader
        )

        val fragmentShaderCode: String = loadRawResource(
                context = context,
                resourceId = fragmentShaderResId
        )

        val vertexShader: Int = compileShader(
                type = GLES20.GL_VERTEX_SHADER,
                shaderCode = vertexShaderCode
        )
        // Nothing needs deleting here, because compileShader already deletes a shader that failed
        // to compile.
        if (vertexShader == 0) {
            return 0
        }

        val fragmentShader: Int = compileShader(
                type = GLES20.GL_FRAGMENT_SHADER,
                shaderCode = fragmentShaderCode
        )
        // On this path the already compiled vertex shader is deleted so its id does not leak.
        if (fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader)
            return 0
        }

        val program: Int = GLES20.glCreateProgram()
        if (program == 0) {
            return 0
        }

        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        // Link status is queried so that an unlinked program is deleted and 0 is returned.
        GLES20.glLinkProgram(program)

        val linkStatus = IntArray(size = 1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
        if (linkStatus[0] == 0) {
            GLES20.glDeleteProgram(program)
            return 0
        }

        return program
    }

    /**
     * Returns 0 when no shader object can be created or the compile status is false. A failed
     * shader is deleted before returning, so only compiled ids reach the caller.
     */
    fun compileShader(type: Int, shaderCode: String): Int {
        val shader: Int = GLES20.glCreateShader(type)
        if (shader == 0) {
            return 0
        }

        GLES20.glShaderSource(shader, shaderCode)
        GLES20.glCompileShader(shader)

        val status = IntArray(size = 1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        if (status[0] == 0) {
            GLES20.glDeleteShader(shader)
            return 0
        }

        return shader
    }

    /**
     * Copies the stream one byte at a time until read returns -1. On IOException it logs and
     * returns an empty string, which createProgram passes on to compileShader unchanged.
     */
    fun loadRawResource(context: Context, @RawRes resourceId: Int): String {
        return try {
            val inputStream = context.resources.openRawResource(resourceId)
            val outputStream = ByteArrayOutputStream()

            var byte: Int = inputStream.read()
            while (byte != -1) {
                outputStream.write(byte)
                byte = inputStream.read()
            }

            // ByteArrayOutputStream.toString() decodes the bytes with the platform default
            // charset.
            val resourceString: String = outputStream.toString()
            inputStream.close()
            resourceString
        } catch (e: IOException) {
            Logger2.log("Retrieval of a string has failed")
            ""
        }
    }
}
