// Stand-in for the Facebook SDK's GraphResponse: the reply handed with a Graph request's JSON; the app reads nothing from it.
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
