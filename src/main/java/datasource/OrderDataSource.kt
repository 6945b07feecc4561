package datasource

/** The member's orders as the order detail screen is handed them; it reads them through its repository. */
class OrderDataSource
