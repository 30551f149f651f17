/*
 * Provides a single shared instance whose members all come unchanged from AppWebWriterTrait.
 */
package galvevex.writer.app

object AppWebWriterCode extends AppWebWriterTrait
