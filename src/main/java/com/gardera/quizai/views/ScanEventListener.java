/*
 * Interface that declares no methods and puts no requirements on implementers.
 */
package com.gardera.quizai.views;

public interface ScanEventListener {
}
