<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>My orders</title></head><body>
<h1>My orders</h1>
<table border="1">
  <tr><th>Bill</th><th>Date</th><th>Product</th><th>Total price</th><th>Confirmed</th><th>Complete</th></tr>
  <s:iterator value="billListByCustomer">
    <tr><td><a href="checkout.action?bill.id=<s:property value="id"/>"><s:property value="no"/></a></td>
      <td><s:date name="createdDate" format="yyyy-MM-dd HH:mm"/></td><td><s:property value="product.name"/></td>
      <td><s:property value="totalPrice"/></td><td><s:property value="check1"/></td><td><s:property value="complete"/></td></tr>
  </s:iterator>
</table>
<p><a href="index.action">Shop</a></p>
</body></html>
