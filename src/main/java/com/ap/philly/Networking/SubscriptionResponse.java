/*
 * Empty type with no fields or methods; it carries no data.
 */
package com.ap.philly.Networking;

public class SubscriptionResponse {

}
