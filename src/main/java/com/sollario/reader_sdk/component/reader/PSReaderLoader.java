package com.sollario.reader_sdk.component.reader;

/**
 * The reader's loader of editions into reader screens, as ReaderLoader does it.
 */
public class PSReaderLoader extends ReaderLoader {
}
